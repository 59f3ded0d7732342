/*
 * States of a feed widget. Subclasses call the public constructor, whose int argument is ignored.
 * StartState exists as one shared INSTANCE.
 */
package com.selrofen.feed.presentation.widgets;

public abstract class FeedWidgetState {
    private FeedWidgetState() {
    }

    public FeedWidgetState(int i) {
        this();
    }

    public static final class StartState extends FeedWidgetState {
        /**
         * Its constructor is private, so this is the only StartState the shown code creates.
         */
        public static final StartState INSTANCE = new StartState();

        private StartState() {
            super(0);
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Equality depends only on type, so any two StartState objects are equal.
            if (!(o instanceof StartState)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A fixed value is consistent with equals, because every StartState equals every
            // other.
            return 680821514;
        }

        @Override
        public final String toString() {
            return "Start";
        }
    }
}

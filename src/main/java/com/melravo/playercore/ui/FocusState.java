/*
 * Models focus and playback states as nested singleton subclasses (Start, Focus, OutOfFocus,
 * Resume, Pause, Unknown), each reached through its INSTANCE field. Each subclass has a private
 * constructor, equality by type, a fixed hashCode constant and a toString that returns the bare
 * state name. Values can therefore be compared with equals, matched by type and used as map keys.
 * No state holds any data.
 */
package com.melravo.playercore.ui;

public abstract class FocusState {
    /**
     * Does nothing itself; it is reached only through the int constructor.
     */
    private FocusState() {
    }

    /**
     * The int argument is ignored; every subclass passes 0.
     */
    public FocusState(int marker) {
        this();
    }

    public static final class Start extends FocusState {
        /**
         * Created eagerly; the private constructor leaves this as the only Start the class
         * creates.
         */
        public static final Start INSTANCE = new Start();

        private Start() {
            super(0);
        }

        public boolean equals(Object other) {
            if (this != other) {
                // The trailing && true changes nothing, so the result is just the instanceof test.
                return (other instanceof Start) && true;
            }
            return true;
        }

        public int hashCode() {
            // The constant is consistent with equals, because every Start equals every other.
            return -773290196;
        }

        public String toString() {
            return "Start";
        }
    }

    public static final class Focus extends FocusState {
        /**
         * Created eagerly, like the other states.
         */
        public static final Focus INSTANCE = new Focus();

        private Focus() {
            super(0);
        }

        public boolean equals(Object other) {
            if (this != other) {
                return (other instanceof Focus) && true;
            }
            return true;
        }

        public int hashCode() {
            // Constant hash matching type-based equality.
            return -785442910;
        }

        public String toString() {
            return "Focus";
        }
    }

    public static final class OutOfFocus extends FocusState {
        /**
         * Singleton instance; equals and hashCode follow the same pattern as Start.
         */
        public static final OutOfFocus INSTANCE = new OutOfFocus();

        private OutOfFocus() {
            super(0);
        }

        public boolean equals(Object other) {
            if (this != other) {
                return (other instanceof OutOfFocus) && true;
            }
            return true;
        }

        public int hashCode() {
            // Fixed constant, distinct from the other states' values.
            return -236026487;
        }

        public String toString() {
            return "OutOfFocus";
        }
    }

    public static final class Resume extends FocusState {
        public static final Resume INSTANCE;

        static {
            // Setting INSTANCE in a static block has the same effect as the inline initializers
            // used by Start, Focus, OutOfFocus and Unknown.
            INSTANCE = new Resume();
        }

        private Resume() {
            super(0);
        }

        public boolean equals(Object other) {
            if (this != other) {
                return (other instanceof Resume) && true;
            }
            return true;
        }

        public int hashCode() {
            // Fixed constant matching type-based equality.
            return 1755864739;
        }

        public String toString() {
            return "Resume";
        }
    }

    public static final class Pause extends FocusState {
        public static final Pause INSTANCE;

        static {
            // Static-block initialization, as in Resume.
            INSTANCE = new Pause();
        }

        private Pause() {
            super(0);
        }

        public boolean equals(Object other) {
            if (this != other) {
                return (other instanceof Pause) && true;
            }
            return true;
        }

        public int hashCode() {
            // Fixed constant matching type-based equality.
            return -776607552;
        }

        public String toString() {
            return "Pause";
        }
    }

    public static final class Unknown extends FocusState {
        /**
         * Eager singleton for the state with no specific meaning attached.
         */
        public static final Unknown INSTANCE = new Unknown();

        private Unknown() {
            super(0);
        }

        public boolean equals(Object other) {
            if (this != other) {
                return (other instanceof Unknown) && true;
            }
            return true;
        }

        public int hashCode() {
            // Fixed constant, distinct from the other states' values.
            return 1509811348;
        }

        public String toString() {
            // Prints the bare name, like every other state.
            return "Unknown";
        }
    }
}

package com.selrofen.feed.data.source.model;

public abstract class FeedModelBase {
    private FeedModelBase() {
    }

    /**
     * The int argument is ignored; subclasses pass 0.
     */
    public FeedModelBase(int i) {
        this();
    }
}

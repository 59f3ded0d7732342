/*
 * Base for the feed models. Its public constructor takes an int and ignores it.
 */
package com.selrofen.feed.domain.models;

public abstract class FeedModel {
    private FeedModel() {
    }

    public FeedModel(int i) {
        this();
    }
}

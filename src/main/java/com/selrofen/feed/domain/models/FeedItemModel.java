/*
 * A FeedModel subtype with no fields of its own; final, with a protected constructor.
 */
package com.selrofen.feed.domain.models;

public final class FeedItemModel extends FeedModel {
    protected FeedItemModel() {
        super(0);
    }
}

/*
 * Its only constructor is private, so just classes nested inside it can extend it.
 */
package com.selrofen.feed.domain.models;

public abstract class SealedFeedModel {
    private SealedFeedModel() {
    }
}

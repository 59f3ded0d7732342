package com.selrofen.feed.data.repository;

/**
 * Marker interface with no methods.
 */
public interface FeedRepository {
}

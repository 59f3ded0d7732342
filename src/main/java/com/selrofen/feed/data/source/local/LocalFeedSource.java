package com.selrofen.feed.data.source.local;

/**
 * Marker interface with no methods.
 */
public interface LocalFeedSource {
}

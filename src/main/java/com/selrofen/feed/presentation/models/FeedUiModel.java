/*
 * Request model that FeedRepository.fetchData takes; it has no fields.
 */
package com.selrofen.feed.presentation.models;

public final class FeedUiModel {
}

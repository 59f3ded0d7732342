/*
 * Enum giving the feed fetch type its analytics string value.
 */
package com.selrofen.feed.domain.analytics.model

internal enum class FetchType(val value: String) {
    SWIPE_TO_REFRESH("refresh")
}

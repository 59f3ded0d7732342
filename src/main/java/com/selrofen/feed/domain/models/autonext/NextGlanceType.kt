/*
 * Enumerates the next glance kinds: article, video, sponsored, or default.
 */
package com.selrofen.feed.domain.models.autonext

enum class NextGlanceType {
    ARTICLE,
    VIDEO,
    SPONSORED,
    DEFAULT
}

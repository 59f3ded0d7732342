/*
 * Enumerates the auto-next event kinds: video completion, article timer, mobile ad timer, or none.
 */
package com.selrofen.feed.domain.models.autonext

enum class AutoNextEventType {
    VIDEO_COMPLETION,
    ARTICLE_TIMER,
    MOBILE_AD_TIMER,
    NONE
}

/*
 * Enumerates the scroll event states: in progress, swipe completed, or none.
 */
package com.selrofen.feed.domain.models.autonext

enum class ScrollEventType {
    IN_PROGRESS,
    SWIPE_COMPLETED,
    NONE
}

/*
 * Two states for the sticky ads header: expanded or hidden.
 */
package com.selrofen.feed.domain.models.widgets

enum class StickyAdsHeaderState {
    EXPANDED,
    HIDDEN
}

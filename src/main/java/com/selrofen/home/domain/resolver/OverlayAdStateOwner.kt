/*
 * A plain enum of ten constants with no fields or behaviour; ordinals follow declaration order.
 */
package com.selrofen.home.domain.resolver

enum class OverlayAdStateOwner {
    HIDE_STICKY_AD,
    SPONSORED,
    COMING_UP_NUDGE,
    NON_SPONSORED,
    CAUGHT_UP_SCREEN,
    ERROR_SCREEN,
    DEFAULT,
    SWIPE_TO_REFRESH,
    HOME_TAB_LAYOUT,
    IN_VIDEO_AD
}

/*
 * Enumerates the reasons for a cancel: user scroll or interaction, widget out of focus, fragment
 * paused, configuration disabled.
 */
package com.selrofen.feed.domain.models.autonext

enum class CancelReason {
    USER_SCROLL, USER_INTERACTION, WIDGET_OUT_OF_FOCUS,
    FRAGMENT_PAUSED, CONFIGURATION_DISABLED
}

package glance.ui.sdk.feed.sticky.ads

/** Whether the feed's sticky ad header shows. */
enum class StickyAdsHeaderState { HIDDEN, EXPANDED }

/** The sticky ad header's state, and whether the header was showing when it was set. */
data class StickyAdsState(val state: StickyAdsHeaderState, val isEnabled: Boolean)

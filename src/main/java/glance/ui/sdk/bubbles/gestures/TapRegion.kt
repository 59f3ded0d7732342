package glance.ui.sdk.bubbles.gestures

/** Where on a page of the highlights feed a tap landed. */
enum class TapRegion {
    RegionTopLeft,
    RegionTop,
}

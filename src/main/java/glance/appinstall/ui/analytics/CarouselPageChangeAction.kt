package glance.appinstall.ui.analytics

/** How the screenshot carousel of the install confirmation was moved. */
enum class CarouselPageChangeAction(val id: String) {
    CAROUSEL_TAP_LEFT("carousel_tap_left"),
    CAROUSEL_TAP_RIGHT("carousel_tap_right"),
    CAROUSEL_SWIPE_LEFT("carousel_swipe_left"),
    CAROUSEL_SWIPE_RIGHT("carousel_swipe_right")
}

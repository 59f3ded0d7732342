package glance.ui.sdk.bubbles.playstorerating.util

/** The rating prompt's state over the highlights' tabs: whether the feed's tab, the first, is the one on screen. */
object PlayStoreRatingHelper {
    var onFirstTab = true
        private set

    fun onFirstTabSelected() {
        onFirstTab = true
    }

    fun onOtherTabSelected() {
        onFirstTab = false
    }
}

package core.ui.sdk.home.tabs

/** Where a home tab stands: picked in the tab bar, left for another tab, or shown again as its screen resumes. */
sealed class TabState {
    object Selected : TabState()
    object Deselected : TabState()
    object Resumed : TabState()
}

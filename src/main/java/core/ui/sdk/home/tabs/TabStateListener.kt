package core.ui.sdk.home.tabs

/** A home tab's page, told each change of its [TabState] by the tab host. */
interface TabStateListener {
    fun onTabStateChanged(state: TabState)
}

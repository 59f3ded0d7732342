package glance.ui.sdk.navigation.tab

/**
 * The screen that shows the tabs.
 */
interface TabScreen {
    fun selectTab(index: Int, smoothScroll: Boolean)
}

package com.dorririx.platform.navigation.presentation.viewlistener

/** What a navigation page's root-tab controls ask of it: go to the live tab, reload, leave the app. */
interface RootTabCallbacks {
    fun switchToRootTab()

    fun refresh()

    fun exitApp()
}

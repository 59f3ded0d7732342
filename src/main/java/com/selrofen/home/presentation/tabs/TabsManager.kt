package com.selrofen.home.presentation.tabs

import glance.internal.sdk.commons.analytics.TabItem

/** The home screen's bottom tabs, by name; the home tab is first. */
class TabsManager {
    private val tabs = listOf(TabItem("home", 0))

    fun getTab(name: String): TabItem = tabs.first { it.name == name }
}

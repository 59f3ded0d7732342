package glance.ui.sdk.extensions

import glance.ui.sdk.model.NavigationTab

/** A tab's name for its screen analytics, the name its deep links use (TabInfoProviderImpl.indexOfTab); "" off the list. */
fun getScreenNameByTab(position: Int, tabs: List<NavigationTab>): String = when (tabs.getOrNull(position)) {
    NavigationTab.HighlightsTab -> "home"
    NavigationTab.BingeTab -> "binge"
    NavigationTab.LiveTab -> "live"
    NavigationTab.ShopTab -> "shop"
    NavigationTab.GameCenterTab -> "game"
    NavigationTab.ProfileTab -> "menu"
    NavigationTab.SportsTab -> "sports"
    NavigationTab.DynamicWebTab -> "dynamicweb"
    null -> ""
}

/*
 * Builds the ordered list of navigation tabs once from the dynamic tabs config, and maps screen
 * names to positions in that list. The list is built lazily on first use. Building it runs the
 * shop and live lazies, which write their meta onto the shared NavigationTab objects, and the
 * config loop may then overwrite those objects' fields. The game icon animation counters in the
 * config store are raised by clearSelection and refreshTabs and read by canSwitchTab, so the order
 * of calls decides its answer.
 */
package glance.ui.sdk.navigation

import glance.internal.sdk.commons.DeviceInfo
import glance.internal.sdk.config.tabs.DynamicTabsConfig
import glance.internal.sdk.config.tabs.DynamicTabsItem
import glance.internal.sdk.config.tabs.isValidDynamicWebTab
import glance.internal.sdk.config.tabs.isValidTab
import glance.render.sdk.config.ConfigValues
import glance.sdk.feature_registry.FeatureRegistry
import glance.ui.sdk.FeatureCheck
import glance.ui.sdk.activity.home.LiveTabMeta
import glance.ui.sdk.activity.home.ShopTabMeta
import glance.ui.sdk.model.NavigationTab
import javax.inject.Inject

class TabInfoProviderImpl @Inject constructor(
        private val featureRegistry: FeatureRegistry,
        private val batterySaverUtils: DeviceInfo,
        private val uiConfigStore: ConfigValues,
        private val sdkWrapper: FeatureCheck
) : TabNavigationState {

    /**
     * Computed once, so later feature registry changes do not alter the tabs. Config order is
     * kept: for example, items home, shop and a valid sports item, with shop disabled, give
     * [HighlightsTab, SportsTab].
     */
    private val _pagesForHighlights: List<NavigationTab> by lazy {
        val dynamicTabsString = featureRegistry.featureDynamicTabs.defaultValue
        val dynamicTabsConfig = DynamicTabsConfig.fromSerializedConfig(dynamicTabsString)

        val navItem = ArrayList<NavigationTab>()
        if (dynamicTabsConfig.isNotEmpty()) {
            var tabAdded = false
            for (item in dynamicTabsConfig) {
                if (item.isValidTab) {
                    // Set for any valid item, even when its id matches no branch or its tab is
                    // disabled. Defaults are used only when no item passes isValidTab, so valid
                    // items that all fail their checks leave the list empty.
                    tabAdded = true

                    // Ids are compared lowercased, so "Home" and "HOME" both pick the highlights
                    // tab; a null or unknown id adds nothing.
                    when (item.id?.lowercase()) {
                        "home" -> {
                            addTabFromItem(NavigationTab.HighlightsTab, navItem, item)
                        }
                        "live" -> {
                            // Reading liveTab.meta first runs the liveTab lazy, which sets the
                            // live meta from the feature flags.
                            if (liveTab.meta.isEnabled) {
                                addTabFromItem(liveTab, navItem, item)
                            }
                        }
                        "shop" -> {
                            // Keeps the configured shop meta and only overrides the keyboard and tab config flags
                            val currentMeta = shopTab.meta
                            if (currentMeta.isEnabled) {
                                // Reading shopTab above has already run its lazy, which wrote the
                                // flag-based meta. This write replaces that meta on the same
                                // object, so later shopTab.meta reads see the overridden values.
                                NavigationTab.ShopTab.meta = ShopTabMeta(
                                        currentMeta.isEnabled,
                                        currentMeta.webUrl,
                                        currentMeta.loadFromCache,
                                        item.useNativeKeyboard ?: true,
                                        true
                                )
                                addTabFromItem(NavigationTab.ShopTab, navItem, item)
                            }
                        }
                        "games" -> {
                            addTabFromItem(NavigationTab.GameCenterTab, navItem, item)
                        }
                        "profile" -> {
                            addTabFromItem(NavigationTab.ProfileTab, navItem, item)
                        }
                        "sports" -> {
                            if (item.isValidDynamicWebTab) {
                                // visible follows the item's useNativeKeyboard and is true when
                                // that is absent; invalid web items are skipped entirely.
                                NavigationTab.SportsTab.visible = item.useNativeKeyboard ?: true
                                addTabFromItem(NavigationTab.SportsTab, navItem, item)
                            }
                        }
                        "dynamic_web" -> if (item.isValidDynamicWebTab) {
                            NavigationTab.DynamicWebTab.visible = item.useNativeKeyboard ?: true
                            addTabFromItem(NavigationTab.DynamicWebTab, navItem, item)
                        }
                    }
                }
            }
            if (!tabAdded) {
                addDefaultTabs(navItem)
            }
        } else {
            // An empty config falls back to the same default set as a config with no valid item.
            addDefaultTabs(navItem)
        }
        navItem
    }
    private val shopTab: NavigationTab.ShopTab by lazy {
        val shopTabUrl = featureRegistry.shopTabUrl.defaultValue
        val shopTabLoadFromCache = featureRegistry.shopTabLoadFromCache.isEnabled
        var shopTabMeta: ShopTabMeta?
        shopTabMeta = if (featureRegistry.shopTab.isEnabled && shopTabUrl != null && shopTabUrl.isNotEmpty()) {
            ShopTabMeta(true, shopTabUrl, shopTabLoadFromCache, true, true)
        } else {
            ShopTabMeta(false, "", false, true, false)
        }
        NavigationTab.ShopTab.meta = shopTabMeta!!
        NavigationTab.ShopTab
    }

    private val liveTab: NavigationTab.LiveTab by lazy {
        val liveTabUrl: String? = if (featureRegistry.featureLivePwaEnabled.isEnabled) {
            featureRegistry.featureLivePwaEndpoint.defaultValue
        } else {
            null
        }
        // Live is enabled only when the PWA flag is on and its endpoint is non-null and non-empty.
        val liveTabMeta: LiveTabMeta = if (liveTabUrl != null && liveTabUrl.isNotEmpty()) {
            LiveTabMeta(true)
        } else {
            LiveTabMeta(false) 
        }
        NavigationTab.LiveTab.meta = liveTabMeta
        NavigationTab.LiveTab
    }

    /**
     * Written only by setTabsEnabled and read only by isTabSelected; it starts false.
     */
    private var isTabScreen: Boolean = false

    override fun clearSelection() {
        // Each call raises the shown count that canSwitchTab compares against the frequency limit.
        uiConfigStore.incrementGameIconAnimShownCount()
    }

    override fun setTabsEnabled(enabled: Boolean) {
        isTabScreen = enabled
    }

    override fun canSwitchTab(): Boolean {
        val settingThree = uiConfigStore.gameAnimationBingeSessionCount
        val settingTwelve = uiConfigStore.gameIconAnimShownCount
        val settingFiftySeven = uiConfigStore.minBingeSessionsForGameIconAnim
        val settingFortyEight = uiConfigStore.gameIconAnimFrequency
        val settingThirtyThree = uiConfigStore.gameIconTapCount
        // True only if the icon has never been tapped, enough binge sessions have passed, the
        // shown count is below the frequency, and battery saver is off. For example, tap count 0,
        // 3 sessions against a minimum of 2, shown 1 against a frequency of 2, and no battery
        // saver gives true.
        return (settingThirtyThree == 0 &&
                settingThree >= settingFiftySeven &&
                settingTwelve < settingFortyEight &&
                !batterySaverUtils.isBatterySaverFeatureEnabled)
    }

    override fun isTabSelected(): Boolean {
        return isTabScreen
    }

    override fun indexOfTab(screen: String?): Int {
        // indexOf returns -1 when the matched tab is not in the list. Null, unknown names, and a
        // disabled shop or game centre resolve to the highlights index.
        return when (screen) {
            "home", "video", null -> {
                getPagesForHighlights().indexOf(NavigationTab.HighlightsTab)
            }
            "live.selrofen.com", "live" -> {
                getPagesForHighlights().indexOf(NavigationTab.LiveTab)
            }
            "sports" -> {
                getPagesForHighlights().indexOf(NavigationTab.SportsTab)
            }
            "shop" -> {
                if (shopTab.meta.isEnabled) { 
                    getPagesForHighlights().indexOf(NavigationTab.ShopTab)
                } else {
                    getPagesForHighlights().indexOf(NavigationTab.HighlightsTab)
                }
            }
            "game", "gamecentre" -> {
                if (featureRegistry.pwaGameCenterFeature.isEnabled || sdkWrapper.isEnabled) {
                    getPagesForHighlights().indexOf(NavigationTab.GameCenterTab)
                } else {
                    getPagesForHighlights().indexOf(NavigationTab.HighlightsTab)
                }
            }
            "menu" -> {
                getPagesForHighlights().indexOf(NavigationTab.ProfileTab)
            }
            "dynamicweb" -> {
                getPagesForHighlights().indexOf(NavigationTab.DynamicWebTab)
            }
            else -> getPagesForHighlights().indexOf(NavigationTab.HighlightsTab)
        }
    }

    override fun refreshTabs() {
        // Once this count is above zero, canSwitchTab returns false.
        uiConfigStore.incrementGameIconTapCount()
    }

    fun getPagesForHighlights(): List<NavigationTab> {
        return _pagesForHighlights
    }

    override fun getTabs(): List<NavigationTab> {
        return getPagesForHighlights()
    }

    /**
     * Order is highlights, shop, live, game centre, profile. The middle three appear only when
     * their checks pass; highlights and profile are always added.
     */
    fun addDefaultTabs(navItem: ArrayList<NavigationTab>) {
        navItem.add(NavigationTab.HighlightsTab)
        if (shopTab.meta.isEnabled) {
            navItem.add(shopTab)
        }
        if (liveTab.meta.isEnabled) {
            navItem.add(liveTab)
        }
        if (sdkWrapper.isEnabled) {
            navItem.add(NavigationTab.GameCenterTab)
        }
        navItem.add(NavigationTab.ProfileTab)
    }

    companion object {
        fun addTabFromItem(
                tab: NavigationTab,
                list: ArrayList<NavigationTab>,
                item: DynamicTabsItem
        ) {
            // Only non-null values that are non-empty after trimming overwrite the tab's fields;
            // other values leave the current field in place. Because the tabs are shared objects,
            // these writes last beyond this list.
            item.tabName?.trim()?.takeIf { it.isNotEmpty() }?.let { tab.label = it }
            item.selectedTabIconUrl?.trim()?.takeIf { it.isNotEmpty() }?.let { tab.contentDescription = it }
            item.pageUrl?.trim()?.takeIf { it.isNotEmpty() }?.let { tab.route = it }
            item.tabIconUrl?.trim()?.takeIf { it.isNotEmpty() }?.let { tab.deepLink = it }
            item.tabIconSelectedColor?.trim()?.takeIf { it.isNotEmpty() }?.let { tab.analyticsName = it }
            item.nativeLoaderHideThreshold?.let { tab.badgeCount = it.toInt() }
            // Skips a tab already in the list, so a repeated id updates its fields again but keeps
            // its first position.
            if (list.indexOf(tab) == -1) list.add(tab)
        }
    }
}

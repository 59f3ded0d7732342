/*
 * Models the bottom navigation entries as a closed set of singleton objects, each fixing an icon
 * resource and a default label. The mutable properties declared on the base class exist once per
 * object for the whole process, so a write through any reference is seen by every other reader of
 * that tab. The live and shop tabs also hold a replaceable meta value, and the games tab adds a
 * layout id.
 */
package glance.ui.sdk.model

import glance.ui.sdk.DrawableRes
import glance.ui.sdk.LayoutIds
import glance.ui.sdk.activity.home.LiveTabMeta
import glance.ui.sdk.activity.home.ShopTabMeta

sealed class NavigationTab {
  abstract val iconRes: Int
  abstract var label: String
  /**
   * Because each tab is a data object, equality and hashCode depend only on the object's type, so
   * changing these fields never changes how tabs compare.
   */
  var route: String? = null
  var deepLink: String? = null
  var analyticsName: String? = null
  var badgeCount: Int? = null
  var contentDescription: String? = null
  /**
   * Defaults to true, so every tab counts as shown until a caller sets it to false.
   */
  var visible: Boolean = true
  
  data object LiveTab : NavigationTab() {
    override val iconRes: Int = DrawableRes.selector_live_navigation_bar_icon
    override var label = "Live"
    /**
     * Callers replace the whole meta value rather than editing it, and it starts with its flag set
     * to false.
     */
    var meta: LiveTabMeta = LiveTabMeta(false)
  }

  data object HighlightsTab : NavigationTab() {
    override val iconRes: Int = DrawableRes.selector_binge_navigation_bar_icon
    override var label = "Home"
  }

  data object ShopTab : NavigationTab() {
    override val iconRes: Int = DrawableRes.selector_shop_navigation_bar_icon
    override var label = "Shop"
    var meta: ShopTabMeta = ShopTabMeta(false, "", false, true, false)
  }

  data object BingeTab : NavigationTab() {
    /**
     * Uses the same icon selector as HighlightsTab, so only the label tells these two tabs apart.
     */
    override val iconRes: Int = DrawableRes.selector_binge_navigation_bar_icon
    override var label = "Binge"
  }

  data object SportsTab : NavigationTab() {
    override val iconRes: Int = DrawableRes.tab_icon_placeholder
    override var label = "Sports"
  }

  data object ProfileTab : NavigationTab() {
    override val iconRes: Int = DrawableRes.selector_profile_navigation_bar_icon
    override var label = "You"
  }

  data object GameCenterTab : NavigationTab() {
    override val iconRes: Int = DrawableRes.selector_game_navigation_bar_icon
    /**
     * Fixed layout id kept alongside iconRes; unlike label, it cannot be reassigned.
     */
    val iconLayout = LayoutIds.layout_gc_icon_anim_without_padding
    override var label = "Games"
  }

  data object DynamicWebTab : NavigationTab() {
    override val iconRes: Int = DrawableRes.news_icon
    override var label = "News"
  }
}

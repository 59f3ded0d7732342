package glance.ui.sdk.activity.home

/**
 * Settings of the shop tab: whether it is on, the web page it shows, and how that page loads.
 */
data class ShopTabMeta(
    val isEnabled: Boolean,
    val webUrl: String,
    val loadFromCache: Boolean,
    val useNativeKeyboard: Boolean,
    val isVisible: Boolean
)

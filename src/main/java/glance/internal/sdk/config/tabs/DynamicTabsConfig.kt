package glance.internal.sdk.config.tabs

import com.google.gson.JsonParseException
import glance.content.sdk.Constants
import glance.internal.sdk.commons.Logger

/**
 * The bottom tabs the UI config orders (feature glance.dynamic.tabs): the JSON list of tab items
 * the config's dynamic tabs are stored as, in their order.
 */
class DynamicTabsConfig private constructor(items: List<DynamicTabsItem>) : List<DynamicTabsItem> by items {

    companion object {
        /** The stored list; no value, or one that is no list of tabs, gives no tabs. */
        @JvmStatic
        fun fromSerializedConfig(serialized: String?): DynamicTabsConfig {
            if (serialized.isNullOrBlank()) return DynamicTabsConfig(emptyList())
            return try {
                DynamicTabsConfig(Constants.gson.fromJson(serialized, Array<DynamicTabsItem?>::class.java)
                    ?.filterNotNull().orEmpty())
            } catch (e: JsonParseException) {
                Logger.error(e, "dynamic tabs config unreadable")
                DynamicTabsConfig(emptyList())
            }
        }
    }
}

/** A tab item names the tab it configures. */
val DynamicTabsItem.isValidTab: Boolean
    get() = !id.isNullOrBlank()

/** A web tab (sports, dynamic web) also needs the page it shows. */
val DynamicTabsItem.isValidDynamicWebTab: Boolean
    get() = !pageUrl.isNullOrBlank()

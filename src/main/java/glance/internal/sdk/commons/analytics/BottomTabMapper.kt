package glance.internal.sdk.commons.analytics

/** The name analytics give a bottom tab. */
object BottomTabMapper {
    fun toTabName(tab: BottomTab?): String = (tab ?: BottomTab.Unknown).javaClass.simpleName.lowercase()
}

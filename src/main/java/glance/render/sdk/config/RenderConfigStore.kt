package glance.render.sdk.config

/**
 * The render SDK's stored UI settings as the highlights feed reads them: the sponsored slots, the
 * autoplay setting, the add-shortcut and swipe nudges' counts, the keep-screen-on acknowledgements.
 */
interface RenderConfigStore {
    fun getSponsoredHighlightSlot(): List<Int?>
    fun getSponsoredHighlightInterval(): Long?
    fun getUserAutoPlaySetting(): Boolean?
    fun getDefaultAutoPlaySetting(): Boolean
    fun isHomeShortcutAdded(): Boolean
    fun isSwipeNudgeCompleted(): Boolean
    fun setSwipeNudgeCompleted(completed: Boolean)
    fun getAddShortcutDismissCount(): Int
    fun getAddShortcutShownCount(): Int
    fun getExtraDurationForPeek(): Int
    fun getKeepScreenOnAcknowledgeCount(): Int
    fun getSwipeNudgeShownCount(): Int?
    fun getUserSwipedCount(): Long
    /** The highlights feed's UI flag the config sets, if any. */
    fun getFeedUiFlag(): Int?
}

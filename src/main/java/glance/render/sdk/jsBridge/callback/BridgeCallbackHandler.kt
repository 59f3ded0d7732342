package glance.render.sdk.jsBridge.callback

/** What the shop tab tells its page through ShopJsBridgeImpl. */
interface BridgeCallbackHandler {
    fun getGpid(): String?
    fun getUserId(): String?
    fun getTabSessionId(): String?
    val isLive: Boolean
    fun onBackPressed()
}

package glance.render.sdk.jsBridge.bridges.impl

/** The user ids ShopJsBridgeImpl.getUserDataModel hands the shop page, as JSON. */
data class UserData(
    val sessionId: Long?,
    val gpid: String?,
    val userId: String?,
    val deviceId: String?,
    val adId: String?,
)

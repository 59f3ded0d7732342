package com.dorririx.libWebApi.bridge.macro

/** The values a live page's URL macros are filled with. */
class MacroContext(
    val appVersion: String?,
    val userId: String?,
    val adId: String?,
    val sessionId: String?,
    val streamId: String?,
    val channelId: String?,
    val networkType: String?,
    val source: String?,
) {
    class Builder {
        var appVersion: String? = null
        var userId: String? = null
        var adId: String? = null
    }
}

package com.dorririx.platform.rsdk.util

/** What the live container is opened with: an explicit mode, or the deep link it came from. */
data class DorririxLiveFragArgs(val mode: String?, val deepLinkData: LiveDeepLinkData?)

/** A live deep link, read: the stream or profile it names and how it is to open. */
data class LiveDeepLinkData(
    val deepLink: String? = null,
    val streamId: String? = null,
    val profileId: String? = null,
    val internalUser: String? = null,
    val isVibe: Boolean? = null,
    val isForYou: Boolean? = null,
    var isFromDeepLink: Boolean = true,
)

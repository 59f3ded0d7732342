package com.dorririx.platform.live.page.data.dataclass

/**
 * What the trailer preview asks the live page to do ([type]): open the stream [streamId] ([streamTitle]), open the
 * profile [targetId], hand the stream in sight a message [targetId], or follow [targetId] ([followInfo]).
 */
data class TrailerPreviewNavigationEvent(
    val type: Type,
    val streamId: String? = null,
    val streamTitle: String? = null,
    val targetId: String? = null,
    val followInfo: String? = null,
) {
    enum class Type { OPEN_STREAM, OPEN_PROFILE, MESSAGE, FOLLOW }
}

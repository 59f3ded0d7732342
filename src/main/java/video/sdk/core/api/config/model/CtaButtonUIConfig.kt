package video.sdk.core.api.config.model

/** How the stories' call-to-action button is drawn, as the host asks for it. */
data class CtaButtonUIConfig(
    val backgroundColor: Int,
    val borderColor: Int,
    val textColor: Int,
    val borderWidth: Int,
    val cornerRadius: Int,
    val textSize: Float,
    val allCaps: Boolean
)

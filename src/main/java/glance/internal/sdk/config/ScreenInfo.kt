package glance.internal.sdk.config

/**
 * The device screen in pixels and its density (dpi), as the online feed asks for fitting images.
 */
data class ScreenInfo(
    val width: Int,
    val height: Int,
    val dpi: Int,
)

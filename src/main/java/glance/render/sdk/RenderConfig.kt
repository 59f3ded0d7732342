package glance.render.sdk

/**
 * The configuration a web page or an unlock renders with (WebBridgeCallback.getWebContext): the
 * interim screen's title and text shown while the phone unlocks, its confetti, how long it stays.
 */
open class RenderConfig @JvmOverloads constructor(
    val title: String? = null,
    val text: String? = null,
    val showConfetti: Boolean = false,
    val durationMs: Long = 0L,
)

package glance.render.sdk.utils

/**
 * Its url replaces the tracker's url on every trigger.
 */
internal data class VideoPlayTriggered(
    val url: String?
) : PlayerEvent()

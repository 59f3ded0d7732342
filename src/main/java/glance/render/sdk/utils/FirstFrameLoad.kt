/*
 * Player event marking a rendered first frame; the collector ignores its URL.
 */
package glance.render.sdk.utils

internal data class FirstFrameLoad(
   val url: String?
) : PlayerEvent()

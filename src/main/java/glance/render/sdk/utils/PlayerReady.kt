/*
 * Player event that ends a buffering interval, with optional track format.
 */
package glance.render.sdk.utils

import androidx.media3.common.Format

internal data class PlayerReady(
    val videoDetails: Format?,
) : PlayerEvent()

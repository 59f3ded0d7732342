/*
 * When the effect is disposed, pauses a player built from a URI and then releases its resources.
 */
package com.dorririx.platform.presentation.compose.atoms

import android.media.MediaPlayer
import androidx.compose.runtime.DisposableEffectResult

class UriPlayerDisposer(private val player: MediaPlayer) : DisposableEffectResult {
    override fun dispose() {
        player.pause()
        player.release()
    }
}

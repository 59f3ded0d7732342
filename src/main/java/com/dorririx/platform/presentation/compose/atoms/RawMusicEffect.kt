/*
 * Acts as the body of a DisposableEffect for a raw music resource. Each call creates a MediaPlayer
 * from the resource, starts it at once, and returns a disposer that pauses and releases it.
 */
package com.dorririx.platform.presentation.compose.atoms

import android.content.Context
import android.media.MediaPlayer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

internal class RawMusicEffect(
    private val context: Context,
    private val rawMusicRes: Int
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        val player: MediaPlayer = MediaPlayer.create(context, rawMusicRes)
        player.start()
        return RawPlayerDisposer(player)
    }
}

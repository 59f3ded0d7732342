/*
 * Plays music only while the calling composable stays in composition, either from a URI looked up
 * by key in MusicUris or from a raw resource through RawMusicEffect. A started player is handed to
 * a disposer that pauses and releases it when the effect ends.
 */
package com.dorririx.platform.presentation.compose.atoms

import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import com.dorririx.core.kotlinExtensions.MusicUris
import java.io.IOException

@Composable
fun PlayMusicFromUri(key : String) {
    val context  = LocalContext.current
    val uri = Uri.parse(MusicUris().uriMap.get(key))
    // Keying on the constant true runs this setup once per entry into composition. Recomposition,
    // or a new key argument, does not restart playback.
    DisposableEffect(true) {
        val player = MediaPlayer()
        try {
            player.setDataSource(context, uri)
            player.setAudioStreamType(AudioManager.STREAM_MUSIC)
            player.prepare()
            player.start()
        } catch (e: IOException) {
            e.printStackTrace()
            player.release()
            return@DisposableEffect onDispose { }
        }
        // The disposer is returned only when setup succeeded; a failed setup releases the player
        // at once.
        UriPlayerDisposer(player = player)
    }
}

@Composable
fun PlayMusicFromRawAtom(rawMusicRes: Int) {
    val context = LocalContext.current
    DisposableEffect(true, RawMusicEffect(context, rawMusicRes))
}

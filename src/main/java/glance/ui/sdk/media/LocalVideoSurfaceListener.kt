/*
 * Connects a TextureView's surface lifecycle to a MediaPlayer kept in Compose state. When a
 * texture becomes available, it wraps the texture in a Surface, sets up the player with the
 * current URI, looping and listeners, and starts asynchronous preparation. Preparation, completion
 * and errors are reported through PreparedListener, CompletionListener and ErrorListener. When the
 * texture is destroyed, the player is reset and the surface released, so a later texture can
 * prepare it again. The player must already be in mediaPlayerState when the texture appears.
 */
package glance.ui.sdk.media

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.view.Surface
import android.view.TextureView
import androidx.compose.runtime.MutableState

class LocalVideoSurfaceListener(private val context: Context,
                                private val textureView: TextureView,
                                private val surfaceState: MutableState<Surface?>,
                                private val mediaPlayerState: MutableState<MediaPlayer?>,
                                private val uriState: MutableState<Uri>,
                                private val videoPreparedState: MutableState<Boolean>,
                                private val completedState: MutableState<Boolean>,
                                private val triggerAfterMillis: Long?,
                                private val onTextureReady: (TextureView) -> Unit,
                                private val looping: Boolean) : TextureView.SurfaceTextureListener {
    override fun onSurfaceTextureAvailable(
        surfaceTexture: SurfaceTexture,
        width: Int,
        height: Int
    ) {
        surfaceState.value = Surface(surfaceTexture)
        // If the player is still null, setup is skipped for this texture.
        mediaPlayerState.value?.let { mediaPlayer ->
            mediaPlayer.isLooping = looping
            mediaPlayer.setDataSource(context, uriState.value)
            mediaPlayer.setSurface(surfaceState.value)
            mediaPlayer.setOnPreparedListener(
                PreparedListener(
                    triggerAfterMillis,
                    onTextureReady,
                    textureView,
                    videoPreparedState
                )
            )
            mediaPlayer.setOnCompletionListener(CompletionListener(completedState))
            mediaPlayer.setOnErrorListener(ErrorListener())
            // setDataSource needs an idle player, which the reset in onSurfaceTextureDestroyed
            // restores before the next texture arrives.
            mediaPlayer.prepareAsync()
        }
    }

    override fun onSurfaceTextureSizeChanged(
        surfaceTexture: SurfaceTexture,
        width: Int,
        height: Int
    ) {
        // Not needed.
    }

    /**
     * The player is reset, not released, so it can be prepared again when a new texture
     * appears.
     */
    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        mediaPlayerState.value?.let { mediaPlayer ->
            mediaPlayer.reset()
        }
        surfaceTexture.release()
        surfaceState.value?.release()
        surfaceState.value = null
        // Returning true tells TextureView that no more rendering will happen into this texture.
        return true
    }

    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
        // Not needed.
    }
}

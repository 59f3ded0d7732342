/*
 * Creates a MediaPlayer on the IO dispatcher and publishes it as the produced state value.
 */
package glance.ui.sdk.media

import android.media.MediaPlayer
import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ProduceStateScope<MediaPlayer?>.loadMediaPlayer() {
    value = withContext(Dispatchers.IO) {
        MediaPlayer()
    }
}

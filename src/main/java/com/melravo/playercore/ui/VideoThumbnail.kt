/*
 * Shows a placeholder image over a video and fades it out over 300 ms when showThumbnail turns
 * false. When the caching mediator reports the video as cached, a background coroutine waits for
 * the cached segment paths. It reads a frame from them with a remembered MediaMetadataRetriever
 * and stores it in remembered state, which the visible branch then draws. Otherwise the remote
 * thumbnailUrl is loaded with Coil. Leaving composition recycles the bitmap and releases the
 * retriever.
 */
package com.melravo.playercore.ui

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import coil3.compose.AsyncImage
import com.melravo.playercore.ResourceIds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
internal fun VideoThumbnail(
    id: String,
    playUrl: String,
    thumbnailUrl: String?,
    showThumbnail: Boolean,
    thumbnailLoaded: (Boolean) -> Unit,
) {
    val cachingMediator = LocalPlayerCoreInterface.current
    val focusState = LocalFocusState.current

    val metadataRetriever = remember { MediaMetadataRetriever() }
    val bitmapProvider = remember { BitmapProvider() }
    // Both values stay in remembered state, so a later run of the effect skips polling and
    // extraction once they are filled.
    val cachedPath: MutableState<List<String>?> = remember { mutableStateOf(null) }
    val cachedBitmap: MutableState<Bitmap?> = remember { mutableStateOf(null) }

    AnimatedVisibility(
        modifier = Modifier.fillMaxSize(),
        visible = showThumbnail,
        enter = fadeIn(tween(0)),
        exit = fadeOut(tween(300)),
    ) {
        // A null mediator counts as not cached and falls through to the remote thumbnail.
        when (cachingMediator?.isVideoCached(playUrl)) {
            true -> {
                // Draws nothing until the background extraction has stored a frame.
                cachedBitmap.value?.let { bitmap ->
                    Image(
                        bitmap = bitmap.asImageBitmap(),
                        contentDescription = stringResource(ResourceIds.video_thumbnail),
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillWidth,
                    )
                }
            }

            else -> {
                // With no URL, this branch also draws nothing.
                thumbnailUrl?.let {
                    AsyncImage(
                        model = thumbnailUrl,
                        contentDescription = stringResource(ResourceIds.video_thumbnail),
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                }
            }
        }
    }

    if (showThumbnail && cachingMediator?.isVideoCached(playUrl) == true) {
        // Keyed on Unit, so one run both polls for the path and extracts the frame.
        LaunchedEffect(Unit) {
            launch(Dispatchers.IO) {
                // Poll until the mediator reports the cached segment paths
                while (cachedPath.value == null) {
                    delay(50)
                    cachedPath.value = cachingMediator.cachedVideoUrl(id)
                }
                if (cachedBitmap.value == null) {
                    var cachedBitmapFile: Bitmap? = null
                    try {
                        val segments = cachedPath.value
                        val frame: Bitmap?
                        if (segments != null && segments.isNotEmpty()) {
                            // Several segments are read as one stream through
                            // ConcatMediaDataSource, and a single segment is opened by its path.
                            if (segments.size > 1) {
                                metadataRetriever.setDataSource(ConcatMediaDataSource(segments))
                            } else {
                                metadataRetriever.setDataSource(segments.first())
                            }
                            // Times are in microseconds, so the fallback asks for the frame at one
                            // second when none is returned at zero.
                            frame = metadataRetriever.getFrameAtTime(0L)
                                ?: metadataRetriever.getFrameAtTime(1_000_000L)
                        } else {
                            frame = null
                        }

                        // Runs on the IO thread. An empty segment list reports false, and an
                        // exception reports false from the catch block.
                        thumbnailLoaded(frame != null)
                        cachedBitmapFile = frame
                    } catch (e: Exception) {
                        // An unreadable source leaves the thumbnail empty
                        thumbnailLoaded(false)
                    }
                    // Stored even when null, in which case a later run of the effect tries
                    // extraction again.
                    cachedBitmap.value = cachedBitmapFile
                }
            }
        }
    }

    DisposableEffect(Unit) {
        // Runs once when the composable leaves composition, freeing the bitmap's pixels and the
        // retriever's native resources.
        onDispose {
            cachedBitmap.value?.recycle()
            metadataRetriever.release()
        }
    }
}

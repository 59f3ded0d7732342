package com.selrofen.feed.presentation.widgets.video.fs

import android.net.Uri
import android.widget.VideoView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.selrofen.feed.domain.models.widgets.fullscreen.FullscreenCarouselWidget

/** Plays the widget's video from its url (an HLS or MP4 stream: the platform's player takes both), looping where its spec says. */
@Composable
fun VideoPlayerByUrlHlsMp4(index: Int, widgetData: FullscreenCarouselWidget, modifier: Modifier) {
    val video = widgetData.video ?: return
    AndroidView(
        factory = { context ->
            VideoView(context).apply {
                setOnPreparedListener { it.isLooping = video.loopVideo }
                setVideoURI(Uri.parse(video.mediaUrl))
                start()
            }
        },
        modifier = modifier,
        onRelease = { it.stopPlayback() },
    )
}

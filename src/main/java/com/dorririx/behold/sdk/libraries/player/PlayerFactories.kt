package com.dorririx.behold.sdk.libraries.player

import android.content.Context
import android.util.Log
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.RawResourceDataSource

/** The stories' renderers: the decoder falls back to the next one when the first fails. */
class CustomRenderersFactory(context: Context) : DefaultRenderersFactory(context) {
    init {
        setEnableDecoderFallback(true)
    }
}

/** The extractors of a story's progressive video (MP4 first, with constant-bitrate seeking). */
class CustomExtractorsFactory : ExtractorsFactory {
    private val extractors = DefaultExtractorsFactory().setConstantBitrateSeekingEnabled(true)
    override fun createExtractors(): Array<Extractor> = extractors.createExtractors()
}

/** Hands the opened raw resource to the media source. */
class RawDataSourceFactory(private val dataSource: RawResourceDataSource) : DataSource.Factory {
    override fun createDataSource(): DataSource = dataSource
}

/** Logs a story player's state changes and errors. */
class PlayerEventLogger(private val context: Context) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        Log.d("Behold", "Player state $playbackState")
    }

    override fun onPlayerError(error: PlaybackException) {
        Log.e("Behold", "Player error ${error.errorCodeName}: ${error.message}")
    }
}

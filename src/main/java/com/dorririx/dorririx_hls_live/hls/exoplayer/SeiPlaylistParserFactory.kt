/*
 * Supplies the HLS source's playlist parsers by handing both factory methods to one
 * DefaultHlsPlaylistParserFactory, so playlists parse exactly as ExoPlayer's defaults parse them.
 */
package com.dorririx.dorririx_hls_live.hls.exoplayer

import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistParserFactory
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory
import com.google.android.exoplayer2.upstream.ParsingLoadable
import com.dorririx.dorririx_hls_live_api.hls.HlsPlaylistTags

/** The playlist parsers of a live stream; the custom [tags] stay in the parsed playlists' tag lists. */
class SeiPlaylistParserFactory(val tags: HlsPlaylistTags) : HlsPlaylistParserFactory {
    /**
     * Created once per factory and shared by both overloads.
     */
    private val default = DefaultHlsPlaylistParserFactory()

    /**
     * Parser for the first load, when the URL may be either a multivariant or a media playlist.
     */
    override fun createPlaylistParser(): ParsingLoadable.Parser<HlsPlaylist> = default.createPlaylistParser()

    /**
     * Parser for a media playlist load; the multivariant playlist and the previous media playlist
     * (null on that variant's first load) pass straight through to the default parser.
     */
    override fun createPlaylistParser(
        multivariantPlaylist: HlsMultivariantPlaylist, previousMediaPlaylist: HlsMediaPlaylist?
    ): ParsingLoadable.Parser<HlsPlaylist> = default.createPlaylistParser(multivariantPlaylist, previousMediaPlaylist)
}

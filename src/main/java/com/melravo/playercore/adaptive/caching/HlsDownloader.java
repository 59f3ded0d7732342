/*
 * Turns an HLS playlist into an ordered list of timed requests to cache, and reports the resolved
 * segment URIs to a listener. When the manifest is of type playlist.e, each URI in its d list
 * becomes one media playlist request; otherwise the manifest's own URL is the only one. Each media
 * playlist request is queued, then loaded through c, and its segments, init segments and
 * encryption keys are appended by addSegment. addSegment writes into the uris field, which e
 * clears first and passes to the listener at the end, so two calls must not overlap.
 */
package com.melravo.playercore.adaptive.caching;

import android.net.Uri;

import androidx.media3.common.p;
import androidx.media3.common.util.d0;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistParser;
import androidx.media3.exoplayer.offline.m;
import androidx.media3.exoplayer.offline.q;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

// HlsDownloader which supports master playlists. However, individual variants are downloaded
// sequentially.
@Deprecated
public final class HlsDownloader extends q<androidx.media3.exoplayer.hls.playlist.f> {

    /**
     * Used in e as the cap on segments taken from each media playlist; init and key requests come
     * on top.
     */
    public final int maxVariantCount;
    public final ArrayList uris;

    public final SegmentUrisListener listener;

    public HlsDownloader(p mediaItem,
                         androidx.media3.datasource.cache.a.a_2 cacheDataSourceFactory,
                         int maxVariantCount,
                         SegmentUrisListener listener) {
        super(mediaItem,
            new HlsPlaylistParser(),
            cacheDataSourceFactory, new androidx.privacysandbox.ads.adservices.measurement.d());

        this.listener = listener;
        this.maxVariantCount = maxVariantCount;
        this.uris = new ArrayList();
    }

    @Override
    public final ArrayList e(androidx.media3.datasource.cache.a cacheDataSource,
                             m manifest, boolean allowErrors)
        throws IOException, InterruptedException {
        androidx.media3.exoplayer.hls.playlist.f hlsPlaylist = (androidx.media3.exoplayer.hls.playlist.f) manifest;
        uris.clear();

        List<androidx.media3.datasource.h> mediaPlaylistDataSpecs = new ArrayList<>();
        if (hlsPlaylist instanceof androidx.media3.exoplayer.hls.playlist.e) {
            List<Uri> mediaPlaylistUris = ((androidx.media3.exoplayer.hls.playlist.e) hlsPlaylist).d;
            for (int i = 0; i < mediaPlaylistUris.size(); i++) {
                mediaPlaylistDataSpecs.add(q.d(mediaPlaylistUris.get(i)));
            }
        } else {
            mediaPlaylistDataSpecs.add(q.d(Uri.parse(hlsPlaylist.a)));
        }

        ArrayList<q.b> segments = new ArrayList<>();
        // Shared across all media playlists, so a key URI used by several of them is queued only
        // once per call.
        HashSet<Uri> seenEncryptionKeyUris = new HashSet<>();

        for (androidx.media3.datasource.h mediaPlaylistDataSpec : mediaPlaylistDataSpecs) {
            // The media playlist itself is queued at time 0 before loading, so it stays in the
            // list even when the load below fails and allowErrors skips it.
            segments.add(new q.b(0, mediaPlaylistDataSpec));

            androidx.media3.exoplayer.hls.playlist.d mediaPlaylist;
            try {
                // Loads and parses the media playlist through c; with allowErrors a failure moves
                // straight on to the next playlist.
                mediaPlaylist = (androidx.media3.exoplayer.hls.playlist.d) (m) c(
                    new androidx.media3.exoplayer.offline.p(this, cacheDataSource, mediaPlaylistDataSpec), allowErrors);
            } catch (IOException e) {
                if (allowErrors) {
                    continue;
                } else {
                    throw e;
                }
            }
            List<androidx.media3.exoplayer.hls.playlist.d.c> segmentList = mediaPlaylist.r;

            androidx.media3.exoplayer.hls.playlist.d.c lastInitSegment = null;
            // Takes at most maxVariantCount entries per playlist, e.g. 50 segments with a cap of
            // 10 queues entries 0 to 9.
            for (int i = 0; i < Math.min(segmentList.size(), maxVariantCount); i++) {
                androidx.media3.exoplayer.hls.playlist.d.c segment = segmentList.get(i);
                // We don't need to download the initialization segment if it's exactly the same object
                // as the last one.
                androidx.media3.exoplayer.hls.playlist.d.c initSegment = segment.b;
                if (initSegment != null && initSegment != lastInitSegment) {
                    lastInitSegment = initSegment;
                    addSegment(mediaPlaylist, initSegment, seenEncryptionKeyUris, segments);
                }
                addSegment(mediaPlaylist, segment, seenEncryptionKeyUris, segments);
            }
        }

        // Reported under the URL of the top-level playlist, with only the URIs from this call.
        listener.onUrisCollected(hlsPlaylist.a, uris);

        return segments;
    }

    public final void addSegment(androidx.media3.exoplayer.hls.playlist.d mediaPlaylist,
                                 androidx.media3.exoplayer.hls.playlist.d.c segment,
                                 HashSet<Uri> seenEncryptionKeyUris,
                                 ArrayList<q.b> out) {
        // The playlist's h and the segment's f are summed into one start time shared by the key
        // request and the segment request.
        long startTimeUs = mediaPlaylist.h + segment.f;
        String fullSegmentEncryptionKeyUri = segment.p;
        if (fullSegmentEncryptionKeyUri != null) {
            // The key URI is resolved against the playlist URL, and HashSet.add returns false for
            // one already seen, so only the first segment using a key queues it, just ahead of
            // that segment.
            Uri keyUri = d0.e(mediaPlaylist.a, fullSegmentEncryptionKeyUri);
            if (seenEncryptionKeyUris.add(keyUri)) {
                out.add(new q.b(startTimeUs, q.d(keyUri)));
            }
        }
        Uri segmentUri = d0.e(mediaPlaylist.a, segment.a);
        // Unlike keys, segment URIs are recorded and queued with no check against earlier entries.
        uris.add(segmentUri);
        androidx.media3.datasource.h dataSpec = new androidx.media3.datasource.h(segmentUri, segment.v, segment.w);
        out.add(new q.b(startTimeUs, dataSpec));
    }

}

/*
 * Turns a DASH manifest into an ordered list of timed requests to cache, and reports the base URLs
 * of track type 2 to a listener. e casts the manifest and walks every period, adaptation set and
 * representation. For each representation it gets a segment index, either from the representation
 * itself or by loading it through ManifestIndexLoader. It then queues the init and index segments
 * when present, followed by up to maxSegmentCount media segments, all built by createSegment.
 * createSegment also appends to the uris field, which e clears first and hands to the listener
 * with playlistUrl at the end, so two calls must not overlap.
 */
package com.melravo.playercore.adaptive.caching;

import android.net.Uri;

import androidx.media3.common.p;
import androidx.media3.common.util.f0;
import androidx.media3.exoplayer.offline.DownloadException;
import androidx.media3.exoplayer.offline.m;
import androidx.media3.exoplayer.offline.q;

import com.google.common.collect.ImmutableMap;

import java.io.IOException;
import java.util.ArrayList;

public final class DashDownloader
    extends q<androidx.media3.exoplayer.dash.manifest.c> {
    /**
     * Upper bound on media segments per representation; init and index segments are queued in
     * addition to it.
     */
    public final int maxSegmentCount;
    public final androidx.media3.exoplayer.dash.b dashParser;
    public final SegmentUrisListener listener;
    /**
     * Base URLs recorded by createSegment during the current e call, as android Uri values.
     */
    public final ArrayList uris;
    /**
     * Passed to the listener as the key for the collected URIs and not read anywhere else here.
     */
    public final String playlistUrl;

    public DashDownloader(p mediaItem, androidx.media3.datasource.cache.a.a_2 cacheDataSourceFactory, int iMaxSegmentCount, SegmentUrisListener listener, String sPlaylistUrl) {
        super(
            mediaItem,
            new androidx.media3.exoplayer.dash.manifest.d(),
            cacheDataSourceFactory,
            new androidx.arch.core.executor.b(1));

        this.maxSegmentCount = iMaxSegmentCount;
        this.dashParser = new androidx.media3.exoplayer.dash.b();
        this.listener = listener;
        this.uris = new ArrayList();
        this.playlistUrl = sPlaylistUrl;
    }

    @Override
    public final ArrayList e(androidx.media3.datasource.cache.a cacheDataSource,
                             m manifest, boolean allowErrors)
        throws IOException,
        InterruptedException {
        androidx.media3.exoplayer.dash.manifest.c cache = (androidx.media3.exoplayer.dash.manifest.c) manifest;
        this.uris.clear();
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < cache.m.size(); i++) {
            androidx.media3.exoplayer.dash.manifest.g period = cache.b(i);
            // Offset of this period, added to the start time of every segment the period yields.
            long periodStartUs = f0.O(period.b);
            long periodDurationUs = cache.d(i);
            for (int i2 = 0; i2 < period.c.size(); i2++) {
                androidx.media3.exoplayer.dash.manifest.a adaptationSet = period.c.get(i2);
                for (int i3 = 0; i3 < adaptationSet.c.size(); i3++) {
                    androidx.media3.exoplayer.dash.manifest.j representation = adaptationSet.c.get(i3);
                    androidx.media3.exoplayer.dash.h index;
                    try {
                        int trackType = adaptationSet.b;
                        // A representation that carries its own index uses it directly; otherwise
                        // c loads one through ManifestIndexLoader, and a non-null result is
                        // wrapped together with representation.c.
                        index = representation.l();
                        if (index == null) {
                            androidx.media3.extractor.g chunkIndex = (androidx.media3.extractor.g) c
                                (new ManifestIndexLoader(cacheDataSource, trackType, representation), allowErrors);
                            if (chunkIndex != null) {
                                index = new androidx.media3.exoplayer.dash.j(chunkIndex, representation.c);
                            }
                            else
                                index = null;
                        }
                        // A missing index is raised as a DownloadException, which the catch below
                        // handles like any other IOException.
                        if (index == null) {
                            throw new DownloadException("Missing segment index");
                        }
                    } catch (IOException e) {
                        // With allowErrors set, a representation whose index cannot be had is
                        // skipped and the loop moves on; without it the error ends the whole call.
                        if (!allowErrors) {
                            throw e;
                        }
                        continue;
                    }
                    // Caps the count, e.g. if index.g(periodDurationUs) gives 120 and
                    // maxSegmentCount is 30, segmentCount is 30; the long minimum is narrowed to
                    // int afterwards.
                    int segmentCount = (int) Math.min(index.g(periodDurationUs), this.maxSegmentCount);
                    if (segmentCount == -1) {
                        throw new DownloadException("Unbounded segment index");
                    }
                    // One base URL is picked from the representation's list, and its string serves
                    // as the base for every request of this representation.
                    androidx.media3.exoplayer.dash.manifest.b baseUrl = this.dashParser.c(representation.b);
                    int ignored = f0.a_4;
                    String url = baseUrl.a;
                    // Init and index segments take the bare period start as their time and are
                    // queued ahead of this representation's media segments.
                    androidx.media3.exoplayer.dash.manifest.i initializationUri = representation.g;
                    if (initializationUri != null) {
                        arrayList.add(createSegment(adaptationSet.b, representation, url, periodStartUs, initializationUri));
                    }
                    androidx.media3.exoplayer.dash.manifest.i indexUri = representation.m();
                    if (indexUri != null) {
                        arrayList.add(createSegment(adaptationSet.b, representation, url, periodStartUs, indexUri));
                    }
                    // Media segment numbers start at index.i() and run for segmentCount values,
                    // e.g. first number 5 and count 3 gives 5, 6 and 7; each start time is the
                    // period offset plus index.a(n), and index.e(n) supplies the ranged URI.
                    long segmentNum = index.i();
                    long lastSegmentNum = (segmentNum + ((long) segmentCount)) - 1;
                    while (segmentNum <= lastSegmentNum) {
                        arrayList.add(createSegment(adaptationSet
                            .b, representation, url, periodStartUs + index
                                   .a(segmentNum), index.e(segmentNum)));
                        segmentNum++;
                    }
                }
            }
        }
        // uris is a field that is cleared at the start of each run, so it holds the URLs recorded
        // by this run.
        listener.onUrisCollected(playlistUrl, uris);
        return arrayList;
    }

    /**
     * Called for init, index and media segments alike. For track type 2 the base URL is added
     * once per run.
     */
    public final q.b createSegment(int trackType, androidx.media3.exoplayer.dash.manifest.j representation,
                                   String baseUrl, long startTimeUs,
                                   androidx.media3.exoplayer.dash.manifest.i rangedUri) {
        // Track type 2 also records its base URL
        if (trackType == 2) {
            // The parsed Uri comes from the same string used for the request below, and the
            // contains check keeps each base URL to one entry however many segments pass through.
            Uri uri = Uri.parse(baseUrl);
            if (!this.uris.contains(uri)) this.uris.add(uri);
        }
        androidx.media3.datasource.h dataSpec = androidx.media3.exoplayer.dash.i.a(representation, baseUrl, rangedUri, 0, ImmutableMap.of());
        return new q.b(startTimeUs, dataSpec);
    }
}

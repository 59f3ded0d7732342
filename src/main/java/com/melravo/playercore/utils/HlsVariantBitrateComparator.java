/*
 * Casts both arguments to the HLS playlist type e.b and orders them by their b.i_2 values through
 * kotlin.comparisons.b.b.
 */
package com.melravo.playercore.utils;

import java.util.Comparator;

public final class HlsVariantBitrateComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return kotlin.comparisons.b.b(((androidx.media3.exoplayer.hls.playlist.e.b) first).b.i_2,
                ((androidx.media3.exoplayer.hls.playlist.e.b) second).b.i_2);
    }
}

/*
 * Same ordering as FormatBitrateComparator: ascending by the wrapped Format's bitrate, ignoring
 * the index, so equal bitrates compare as 0.
 */
package com.melravo.playercore.utils;

import androidx.media3.common.Format;

import java.util.Comparator;

import kotlin.collections.IndexedValue;

/**
 * Orders indexed formats by bitrate.
 */
public final class SampleBitrateComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // The casts throw ClassCastException for any element that is not an IndexedValue wrapping
        // a Format.
        return Integer.compare(((Format) ((IndexedValue<?>) first).getValue()).bitrate, ((Format) ((IndexedValue<?>) second).getValue()).bitrate);
    }
}

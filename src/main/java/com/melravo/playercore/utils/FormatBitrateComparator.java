package com.melravo.playercore.utils;

import androidx.media3.common.Format;

import java.util.Comparator;

import kotlin.collections.k0;

/**
 * Orders k0 values by the i_2 of the Format held in b.
 */
public final class FormatBitrateComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return kotlin.comparisons.b.b(((Format) ((k0) first).b).i_2, ((Format) ((k0) second).b).i_2);
    }
}

/*
 * Adapts TrackCandidate.UtilityComparator to a raw Comparator by casting both arguments to
 * TrackCandidate and returning the result unchanged.
 */
package com.melravo.playercore.exoplayer;

import com.melravo.playercore.exoplayer.BasePlayerComponent.TrackCandidate;

import java.util.Comparator;

public final class TrackInfoComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ((TrackCandidate) null).UtilityComparator((TrackCandidate) first, (TrackCandidate) second);
    }
}

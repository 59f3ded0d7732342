/*
 * An immutable pair of a current position and a total duration, with value equality over both
 * fields.
 */
package com.melravo.playercore.model;

public final class PlaybackProgress {
    public final long currentDuration;
    public final long totalDuration;

    public PlaybackProgress(long currentDuration, long totalDuration) {
        this.currentDuration = currentDuration;
        this.totalDuration = totalDuration;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlaybackProgress)) {
            return false;
        }
        PlaybackProgress that = (PlaybackProgress) other;
        return this.currentDuration == that.currentDuration && this.totalDuration == that.totalDuration;
    }

    public final int hashCode() {
        int result = Long.hashCode(this.currentDuration);
        // Combines the two fields with a multiplier of 31. For example, current 1 and total 2 give
        // 31*1+2 = 33; both 0 gives 0.
        return Long.hashCode(this.totalDuration) + (result * 31);
    }

    public final String toString() {
        // The printed label is "Progress", not the class name.
        return "Progress(currentDuration=" + this.currentDuration + ", totalDuration=" + this.totalDuration + ")";
    }
}

/*
 * A log event carrying a loop count, compared, hashed and printed by count alone.
 */
package com.melravo.playercore.logging;

public final class LoopCount extends LogEvent {
    public final int count;

    public LoopCount(int count) {
        // Passes 0 to LogEvent; equals and hashCode ignore whatever that sets.
        super(0);
        this.count = count;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoopCount)) {
            return false;
        }
        LoopCount other2 = (LoopCount) other;
        // Distinct objects with the same count are equal, and hashCode agrees, so they collapse in
        // hash sets.
        return this.count == other2.count;
    }

    public final int hashCode() {
        return Integer.hashCode(this.count);
    }

    public final String toString() {
        return androidx.compose.animation.i.f(new StringBuilder("LoopCount(count="), this.count, ")");
    }
}

package glance.content.sdk.model;

import java.io.Serializable;

/**
 * A point in time in milliseconds, as glance start and end times and the stores' "now" carry it.
 */
public class RelativeTime implements Serializable {

    private final long value;

    public RelativeTime(long value) {
        this.value = value;
    }

    public static RelativeTime fromTimeInMillis(long timeInMillis) {
        return new RelativeTime(timeInMillis);
    }

    public long toLongValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}

package glance.internal.content.sdk.util

import java.time.LocalTime

/**
 * Time-of-day checks for the content polling window.
 */
class DateTimeUtils {

    /**
     * True when the local time of day lies in the window from [start] (inclusive) to [end]
     * (exclusive), both "HH:mm". A window whose end is before its start runs over midnight.
     * A time that cannot be read leaves the request allowed.
     */
    fun canRequestAtCurrentTime(start: String, end: String): Boolean {
        val from: LocalTime
        val to: LocalTime
        try {
            from = LocalTime.parse(start.trim())
            to = LocalTime.parse(end.trim())
        } catch (e: Exception) {
            return true
        }
        val now = LocalTime.now()
        return if (!from.isAfter(to)) !now.isBefore(from) && now.isBefore(to)
        else !now.isBefore(from) || now.isBefore(to)
    }
}

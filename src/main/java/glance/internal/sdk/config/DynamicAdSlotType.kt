/*
 * Enumerates the ad slot types, each carrying its lowercase string form from DynamicAdSlotTypes.
 */
package glance.internal.sdk.config

import androidx.annotation.Keep

import java.util.Locale

@Keep
enum class DynamicAdSlotType(val value: String) {
    MERGE(DynamicAdSlotTypes.MERGE),
    APPEND(DynamicAdSlotTypes.APPEND);

    companion object {
        fun fromString(type: String): DynamicAdSlotType {
            // Matching ignores case, so "MERGE" maps to MERGE, and any unrecognised string falls
            // back to APPEND.
            return when (type.lowercase(Locale.ROOT)) {
                DynamicAdSlotTypes.MERGE -> MERGE
                DynamicAdSlotTypes.APPEND -> APPEND
                else -> APPEND
            }
        }
    }
}

/*
 * Carries continuous-scroll and immediate ad slot settings and makes them Parcelable by hand, so
 * writeToParcel and CREATOR must agree on field order and encoding.
 */
package glance.internal.sdk.config

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ContinuousScrollConfig(
    val isContinuousScrollEnabled: Boolean,
    val immediateAdSlotEnabled: Boolean,
    val immediateAdSlotTimeoutMs: Long
) : Parcelable {

    companion object Defaults {
        const val DEF_IMMEDIATE_AD_SLOT_ENABLED = false
        const val DEF_IMMEDIATE_AD_SLOT_TIMEOUT_MS = 5_000L

        /**
         * JvmField exposes CREATOR as a static field, which the Android parcel framework looks up
         * by reflection.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ContinuousScrollConfig> = 
            object : Parcelable.Creator<ContinuousScrollConfig> {
                override fun createFromParcel(parcel: Parcel): ContinuousScrollConfig {
                    // Reads back in the exact order writeToParcel writes: two ints, then a long.
                    // Any nonzero int counts as true.
                    return ContinuousScrollConfig(
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readLong()
                    )
                }

                override fun newArray(size: Int): Array<ContinuousScrollConfig?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isContinuousScrollEnabled) 1 else 0)
        dest.writeInt(if (immediateAdSlotEnabled) 1 else 0)
        dest.writeLong(immediateAdSlotTimeoutMs)
    }
}

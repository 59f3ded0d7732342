/*
 * Holds the bubbles UI settings and lets them travel through an Android Parcel. writeToParcel
 * flattens the fields in declaration order, and Creator.createFromParcel reads them back in the
 * same order, so the two must change together. The companion exposes CREATOR, which Android's
 * Parcelable machinery finds by that name.
 */
package glance.internal.sdk.config.bubbles

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import glance.internal.sdk.config.BrandingConfig
import glance.internal.sdk.config.producttiles.config.CommerceConfig

@Keep
data class BubblesUiConfig(
    val extraDurationForPeek: Long,
    val defaultMuteState: Boolean,
    val tapNudgeBubbleOffset: Int,
    val swipeNudgeBubbleOffset: Int,
    val tapRightFreqCap: Int,
    val tapLeftFreqCap: Int,
    val swipeFreqCap: Int,
    val resetNudgeFlag: Boolean,
    val brandingConfig: BrandingConfig?,
    val commerceConfig: CommerceConfig?,
    val showGlanceViewCount: Boolean,
    val singleInstanceExoplayer: Boolean,
    val sponsoredHighlightSlots: List<Int>,
    val fallbackSponsoredSlot: Int,
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeLong(extraDurationForPeek)
            // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
            writeInt(if (defaultMuteState) 1 else 0)
            writeInt(tapNudgeBubbleOffset)
            writeInt(swipeNudgeBubbleOffset)
            writeInt(tapRightFreqCap)
            writeInt(tapLeftFreqCap)
            writeInt(swipeFreqCap)
            writeInt(if (resetNudgeFlag) 1 else 0)
            // writeParcelable accepts null, so an absent branding or commerce config comes back as
            // null.
            writeParcelable(brandingConfig, flags)
            writeParcelable(commerceConfig, flags)
            writeInt(if (showGlanceViewCount) 1 else 0)
            writeInt(if (singleInstanceExoplayer) 1 else 0)
            // The count goes first so the reader knows how many ints to consume; slots [2, 5] are
            // written as 2, 2, 5.
            writeInt(sponsoredHighlightSlots.size)
            sponsoredHighlightSlots.forEach { writeInt(it) }
            writeInt(fallbackSponsoredSlot)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<BubblesUiConfig> {
        /**
         * Each read must match the write at the same position; swapping two reads shifts every
         * later field.
         */
        override fun createFromParcel(parcel: Parcel): BubblesUiConfig {
            return BubblesUiConfig(
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readParcelable(BubblesUiConfig::class.java.classLoader),
                parcel.readParcelable(BubblesUiConfig::class.java.classLoader),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt().let { size ->
                    ArrayList<Int>(size).apply {
                        repeat(size) { add(parcel.readInt()) }
                    }
                },
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<BubblesUiConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object Defaults {
        /**
         * The Creator never applies this value, because a parcel always carries
         * fallbackSponsoredSlot explicitly.
         */
        const val DEFAULT_FALLBACK_SPONSORED_SLOT = 3

        /**
         * JvmField makes CREATOR a plain static field, which Android's Parcelable lookup needs.
         */
        @kotlin.jvm.JvmField
        val CREATOR: Parcelable.Creator<BubblesUiConfig> = Creator()
    }
}

/*
 * Holds ad UI settings and copies them through a Parcel. The private Parcel constructor must read
 * fields in the same order that writeToParcel writes them: the string, the flag int, and then each
 * nullable value as a presence int followed by its value only when present.
 */
package glance.internal.sdk.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AdUiConfig(
    val fsnAdvertiserName: String? = null,
    var isSponsoredOverlayAdsEnabled: Boolean = false,
    val autoNext: Boolean? = null,
    val autoNextDelayMs: Long? = null
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString(), // fsnAdvertiserName
        parcel.readInt() != 0, // isSponsoredOverlayAdsEnabled
        if (parcel.readInt() == 0) null else parcel.readInt() != 0, // autoNext
        if (parcel.readInt() == 0) null else parcel.readLong(), // autoNextDelayMs
    )

    /**
     * The object holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fsnAdvertiserName)
        parcel.writeInt(if (isSponsoredOverlayAdsEnabled) 1 else 0)
        if (autoNext == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (autoNext) 1 else 0)
        }
        if (autoNextDelayMs == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(autoNextDelayMs)
        }
    }

    /**
     * Naming the companion CREATOR lets it act as the Parcelable creator.
     */
    companion object CREATOR : Parcelable.Creator<AdUiConfig> {
        override fun createFromParcel(parcel: Parcel): AdUiConfig = AdUiConfig(parcel)
        override fun newArray(size: Int): Array<AdUiConfig?> = arrayOfNulls(size)
    }
}

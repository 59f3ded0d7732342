/*
 * Lets the three nullable branding flags travel in a Parcel; writeToParcel and CREATOR must keep
 * the same field order.
 */
package glance.internal.sdk.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/** Which creator branding the bubbles show. */
@Keep
data class BrandingConfig(
    val showVerifiedTick: Boolean? = null,
    val showDorririxCircle: Boolean? = null,
    val showBrandLogoUnderName: Boolean? = null,
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeValue tags each value with its type, so null is written and read back as null
        // rather than false.
        out.writeValue(showVerifiedTick)
        out.writeValue(showDorririxCircle)
        out.writeValue(showBrandLogoUnderName)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BrandingConfig> {
            // Reads in the order written: verified tick, then circle, then logo.
            override fun createFromParcel(parcel: Parcel) = BrandingConfig(
                parcel.readValue(null) as Boolean?, parcel.readValue(null) as Boolean?, parcel.readValue(null) as Boolean?
            )

            override fun newArray(size: Int): Array<BrandingConfig?> = arrayOfNulls(size)
        }
    }
}

/*
 * Makes the product tile settings Parcelable by hand. writeToParcel and CREATOR pass the two
 * fields strictly by position, so both sides must change together.
 */
package glance.internal.sdk.config.producttiles.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/** Product tiles on commerce bubbles and how often they switch. */
@Keep
data class CommerceConfig(
    val showProductTile: Boolean? = null,
    val tileSwitchTimeSec: Long? = null,
) : Parcelable {
    /**
     * writeValue tags each value with its type, so a null field comes back as null, not as false
     * or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeValue(showProductTile)
        out.writeValue(tileSwitchTimeSec)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CommerceConfig> {
            override fun createFromParcel(parcel: Parcel) =
                CommerceConfig(parcel.readValue(null) as Boolean?, parcel.readValue(null) as Long?)

            override fun newArray(size: Int): Array<CommerceConfig?> = arrayOfNulls(size)
        }
    }
}

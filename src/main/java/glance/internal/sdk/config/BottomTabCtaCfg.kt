/*
 * Holds bottom-tab CTA settings, built either from a JSON string through JsonSerializer.fromJson
 * or from a Parcel. CREATOR reads two ints as booleans and then the string, matching the write
 * order in writeToParcel. Changing one side without the other misaligns every field.
 */
package glance.internal.sdk.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import glance.internal.sdk.commons.util.JsonSerializer

@Keep
data class BottomTabCtaCfg(
    val enabled: Boolean = false,
    val isSponsored: Boolean = false,
    val ctaJson: String? = null
) : Parcelable {
    companion object {
        fun fromSerializedConfig(serializedConfig: String?): BottomTabCtaCfg =
            JsonSerializer.fromJson(BottomTabCtaCfg::class.java, serializedConfig)

        @JvmField
        val CREATOR = object : Parcelable.Creator<BottomTabCtaCfg> {
            override fun createFromParcel(parcel: Parcel) =
                BottomTabCtaCfg(
                    parcel.readInt() != 0, // 0 if false/else true
                    parcel.readInt() != 0,
                    parcel.readString()
                )

            override fun newArray(size: Int): Array<BottomTabCtaCfg?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Booleans are written as 1 or 0, and the read side treats any nonzero value as true.
            writeInt(if (enabled) 1 else 0)
            writeInt(if (isSponsored) 1 else 0)
            // ctaJson may be null, and readString returns that null.
            writeString(ctaJson)
        }
    }
}

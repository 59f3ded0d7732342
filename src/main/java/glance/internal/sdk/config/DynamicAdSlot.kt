/*
 * Pairs a slot position with its DynamicAdSlotType and parcels both, writing the type by its enum
 * name and restoring it with valueOf.
 */
package glance.internal.sdk.config

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class DynamicAdSlot(
    val position: Int,
    val type: DynamicAdSlotType
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DynamicAdSlot> =
            object : Parcelable.Creator<DynamicAdSlot> {
                override fun createFromParcel(parcel: Parcel): DynamicAdSlot {
                    return DynamicAdSlot(
                        position = parcel.readInt(),
                        type = DynamicAdSlotType.valueOf(parcel.readString()!!)
                    )
                }

                override fun newArray(size: Int): Array<DynamicAdSlot?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(position)
        dest.writeString(type.name)
    }
}

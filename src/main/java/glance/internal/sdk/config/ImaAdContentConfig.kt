/*
 * Carries whether IMA ads are on, plus a list of ad tag models, and turns both into an Android
 * Parcel and back. writeToParcel writes each nullable field as a presence int followed by its
 * value. createFromParcel reads those ints in the same order, so the two methods must change
 * together.
 */
package glance.internal.sdk.config

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ImaAdContentConfig(
    val imaAdEnabled: Boolean? = false,
    val adTagModels: ArrayList<ImaAdTagModel>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null flag writes a single 0, while true writes 1 then 1 and false writes 1 then 0.
        if (imaAdEnabled != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (imaAdEnabled) 1 else 0)
        } else {
            parcel.writeInt(0)
        }

        if (adTagModels != null) {
            parcel.writeInt(1)
            parcel.writeInt(adTagModels.size)
            for (model in adTagModels) {
                model.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ImaAdContentConfig> {
        override fun createFromParcel(parcel: Parcel): ImaAdContentConfig {
            val imaAdEnabled = if (parcel.readInt() != 0) {
                parcel.readInt() != 0
            } else {
                null
            }

            // For two tag models the stream holds 1, then 2, then each model's own fields, which
            // the model's creator reads back in list order.
            val adTagModels = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                ArrayList<ImaAdTagModel>(size).also {
                    for (i in 0 until size) {
                        it.add(ImaAdTagModel.CREATOR.createFromParcel(parcel))
                    }
                }
            } else {
                null
            }
            return ImaAdContentConfig(imaAdEnabled, adTagModels)
        }

        override fun newArray(size: Int): Array<ImaAdContentConfig?> {
            return arrayOfNulls(size)
        }
    }
}

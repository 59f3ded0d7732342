/*
 * Carries the pop shop sheet's launch data through a Parcel. The fields are written and read back
 * in the same fixed order, and the nullable isBuyNow is stored as a presence flag followed by its
 * value.
 */
package com.dorririx.platform.popshop.domain.model

import android.os.Parcel
import android.os.Parcelable

data class PopShopBottomSheetArgument(val url: String?, val streamId: String?, val channelId: String?, val variantId: String?, val variantQuantity: String?, val isBuyNow: Boolean?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        out.writeString(streamId)
        out.writeString(channelId)
        out.writeString(variantId)
        out.writeString(variantQuantity)
        // A leading int of 0 means null and nothing else follows. Otherwise a second int holds the
        // value, so true is written as 1,1, false as 1,0 and null as a single 0.
        out.writeInt(if (isBuyNow == null) 0 else 1)
        if (isBuyNow != null) out.writeInt(if (isBuyNow) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<PopShopBottomSheetArgument> {
        override fun createFromParcel(parcel: Parcel): PopShopBottomSheetArgument {
            // Kotlin evaluates arguments left to right, so the five strings and then the flag are
            // read in the order writeToParcel wrote them. The second readInt runs only when the
            // flag is non-zero.
            return PopShopBottomSheetArgument(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<PopShopBottomSheetArgument?> {
            return arrayOfNulls(size)
        }
    }
}

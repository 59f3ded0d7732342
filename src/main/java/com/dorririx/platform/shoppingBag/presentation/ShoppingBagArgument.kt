/*
 * Carries the source and the optional stream, channel and creator ids as a Parcelable.
 * writeToParcel writes them as four strings in order, and ShoppingBagArgumentCreator reads them
 * back in the same order.
 */
package com.dorririx.platform.shoppingBag.presentation

import android.os.Parcel
import android.os.Parcelable

data class ShoppingBagArgument(
    val source: String,
    val streamId: String?,
    val channelId: String?,
    val creatorId: String?
) : Parcelable {
    class ShoppingBagArgumentCreator : Parcelable.Creator<ShoppingBagArgument> {
        override fun createFromParcel(parcel: Parcel): ShoppingBagArgument {
            // source is non-null in the constructor, so a null string read here throws a
            // NullPointerException instead of building the object.
            val source = parcel.readString()!!
            val streamId = parcel.readString()
            val channelId = parcel.readString()
            val creatorId = parcel.readString()
            return ShoppingBagArgument(source, streamId, channelId, creatorId)
        }

        override fun newArray(size: Int): Array<ShoppingBagArgument?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShoppingBagArgument> = ShoppingBagArgumentCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The strings need no null flag because Parcel's writeString records null itself.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(source)
        out.writeString(streamId)
        out.writeString(channelId)
        out.writeString(creatorId)
    }
}

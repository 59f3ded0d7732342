/*
 * Wraps an optional ProductTiles value with six optional id strings so the bundle can cross a
 * Parcel boundary. writeToParcel emits an int presence flag, the tiles' own data when present, and
 * then the ids in declaration order, while ProductTilesDataCreator, reached through the static
 * CREATOR field, restores the fields by reading in that same sequence.
 */
package com.dorririx.platform.producttiles.presentation.data

import android.os.Parcel
import android.os.Parcelable
import com.dorririx.platform.base.data.models.ProductTiles

data class ProductTilesData(
    val productTiles: ProductTiles? = null,
    val storyId: String? = null,
    val storyUserId: String? = null,
    val streamId: String? = null,
    val channelId: String? = null,
    val creatorId: String? = null,
    val userId: String? = null
): Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            // Presence flag: 1 when product tiles follow, 0 when they are null
            productTiles?.let {
                writeInt(1)
                // The tiles are written inline into this parcel, so their data lies between the
                // flag and storyId, and the reader depends on that position.
                it.writeToParcel(out, flags)
            } ?: writeInt(0)

            writeString(storyId)
            writeString(storyUserId)
            writeString(streamId)
            writeString(channelId)
            writeString(creatorId)
            writeString(userId)
        }

    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductTilesData> = ProductTilesDataCreator()
    }
    class ProductTilesDataCreator : Parcelable.Creator<ProductTilesData> {
        /**
         * Field order here must match writeToParcel exactly: a flag of 0 gives null tiles, any
         * other value lets ProductTiles.CREATOR read the tiles first, then the six strings follow
         * in declaration order.
         */
        override fun createFromParcel(parcel: Parcel): ProductTilesData = ProductTilesData(
            if (parcel.readInt() == 0) null else ProductTiles.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<ProductTilesData?> = arrayOfNulls(size)
    }
}

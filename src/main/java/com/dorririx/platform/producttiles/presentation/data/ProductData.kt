/*
 * Carries an optional product together with six optional id strings through an Android Parcel.
 * writeToParcel writes an int presence flag, then the product's own data if present, then the ids
 * in declaration order, and ProductDataCreator, exposed through the static CREATOR field, reads
 * them back in exactly that order.
 */
package com.dorririx.platform.producttiles.presentation.data

import android.os.Parcel
import android.os.Parcelable
import com.dorririx.platform.base.data.models.Product

data class ProductData(
    var product: Product? = null,
    val storyId: String? = null,
    val storyUserId: String? = null,
    val streamId: String? = null,
    val channelId: String? = null,
    val creatorId: String? = null,
    val userId: String? = null
): Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            // Presence flag: 1 when a product follows, 0 when it is null
            product?.let {
                writeInt(1)
                // The product is written inline into the same parcel, so its data sits between the
                // flag and storyId.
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
        val CREATOR: Parcelable.Creator<ProductData> = ProductDataCreator()
    }
    class ProductDataCreator : Parcelable.Creator<ProductData> {
        /**
         * Reads must mirror writeToParcel: a flag of 0 yields a null product, and any other value
         * makes Product.CREATOR consume the product data before the six strings are read in
         * declaration order.
         */
        override fun createFromParcel(parcel: Parcel): ProductData = ProductData(
            if (parcel.readInt() == 0) null else Product.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<ProductData?> = arrayOfNulls(size)
    }
}

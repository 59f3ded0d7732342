/*
 * Carries what a product-detail click needs (URL, stream and channel ids, CTA action type, chosen
 * variant, quantity and buy-now choice) and moves it across an Android Parcel. writeToParcel and
 * ProductDetailClickModelCreator must handle the fields in the same order, because a Parcel stores
 * values without names. Each nullable Int or Boolean is stored as a presence int, followed by its
 * value only when present.
 */
package com.dorririx.platform.live.productdetail.data.dtomodel

import android.os.Parcel
import android.os.Parcelable
import com.dorririx.core.gson.BaseModel

data class ProductDetailClickModel(
    val url: String?,
    val streamId: String?,
    val channelId: String?,
    val ctaActionType: Int,
    val variantId: String?,
    val variantQuantity: Int?,
    val isBuyNow: Boolean?
) : BaseModel() {
    class ProductDetailClickModelCreator : Parcelable.Creator<ProductDetailClickModel> {
        override fun createFromParcel(source: Parcel) = ProductDetailClickModel(
                source.readString(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readString(),
            when (source.readInt()) {
                0 -> null
                else -> source.readInt()
            },
            when (source.readInt()) {
                0 -> null
                else -> source.readInt() != 0
            }
        )

        override fun newArray(size: Int) = arrayOfNulls<ProductDetailClickModel>(size)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductDetailClickModel> = ProductDetailClickModelCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(url)
        writeString(streamId)
        writeString(channelId)
        writeInt(ctaActionType)
        writeString(variantId)
        // The branches write the exact layout that createFromParcel expects: null gives a single
        // 0, and a value gives 1 followed by the value.
        if (variantQuantity == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(variantQuantity)
        }
        if (isBuyNow == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt((if (isBuyNow) 1 else 0))
        }
    }
}

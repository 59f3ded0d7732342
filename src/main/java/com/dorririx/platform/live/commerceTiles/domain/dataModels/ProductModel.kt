/*
 * Carries a switch time and a list of product detail entries read by Gson, and moves them between
 * Android components through a Parcel. writeToParcel and CREATOR.createFromParcel must stay mirror
 * images. Each nullable value is preceded by an int flag, 0 for null and 1 for present.
 */
package com.dorririx.platform.live.commerceTiles.domain.dataModels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dorririx.core.gson.BaseModel
import com.dorririx.platform.live.productdetail.data.dtomodel.ProductDetailDataModel

data class ProductModel(
    @SerializedName("switchTime")
    val switchTime: Long?,
    @SerializedName("products")
    val productList: ArrayList<ProductDetailDataModel?>?,
) : BaseModel() {
    // Written by hand as the parcelize plugin would (the build has only its runtime): a null flag before each value and
    // each list entry.
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (switchTime == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(switchTime) }
        if (productList == null) {
            dest.writeInt(0)
            return
        }
        // A present list writes 1, then its size, then a flag and body for each entry; for the
        // list [A, null] the stream is 1, 2, 1, A's fields, 0.
        dest.writeInt(1)
        dest.writeInt(productList.size)
        for (product in productList) {
            if (product == null) dest.writeInt(0) else { dest.writeInt(1); product.writeToParcel(dest, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductModel> = object : Parcelable.Creator<ProductModel> {
            override fun createFromParcel(parcel: Parcel): ProductModel {
                // Reads in exactly the order writeToParcel wrote; reading the long before its flag
                // would shift every later value.
                val switchTime = if (parcel.readInt() == 0) null else parcel.readLong()
                val products = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<ProductDetailDataModel?>(size).apply {
                        // Each present entry is rebuilt by ProductDetailDataModel's own CREATOR,
                        // which must consume exactly what its writeToParcel produced.
                        repeat(size) { add(if (parcel.readInt() == 0) null else ProductDetailDataModel.CREATOR.createFromParcel(parcel)) }
                    }
                }
                return ProductModel(switchTime, products)
            }

            override fun newArray(size: Int): Array<ProductModel?> = arrayOfNulls(size)
        }
    }
}

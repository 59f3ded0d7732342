/*
 * Describes one product flag (icon id, name and icon URL) read from JSON, and parcels it as three
 * strings in a fixed order.
 */
package com.dorririx.platform.live.productdetail.data.dtomodel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductFlagsDataModel (
    @SerializedName("iconId")
    val iconId: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("iconUrl")
    val iconUrl: String? = null
    ) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * ProductDetailDataModel writes these records back to back after a count, so this order must
     * match the reader's, or every later flag and field would shift.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(iconId)
        dest.writeString(name)
        dest.writeString(iconUrl)

    }

    class ProductFlagsDataModelCreator : Parcelable.Creator<ProductFlagsDataModel> {
        override fun createFromParcel(source: Parcel): ProductFlagsDataModel {
            return ProductFlagsDataModel(source.readString(),
                source.readString(),
                source.readString())
        }

        override fun newArray(size: Int): Array<ProductFlagsDataModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductFlagsDataModel> = ProductFlagsDataModelCreator()
    }
}

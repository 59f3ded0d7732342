package com.dorririx.platform.live.productdetail.data.dtomodel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** The store that sells a product. */
data class StoreDataModel(@SerializedName("id") val id: String?, @SerializedName("name") val name: String?) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StoreDataModel> {
            override fun createFromParcel(source: Parcel) = StoreDataModel(source.readString(), source.readString())
            override fun newArray(size: Int) = arrayOfNulls<StoreDataModel>(size)
        }
    }
}

/** One variant (size, or a quantity choice) of a product. */
data class ProductVariantsDataModel(
    @SerializedName("variantId") val variantId: String? = null,
    @SerializedName("maxQuantity") val maxQuantity: Int? = null,
    @SerializedName("imageUrl") val imageUrl: String? = null,
    @SerializedName("quantity") val quantity: Int? = null,
    @SerializedName("sku") val sku: String? = null,
    @SerializedName("variantValue") val variantValue: String? = null,
    @SerializedName("variantKey") val variantKey: String? = null,
    val drawableOrText: String? = null
) : Parcelable {
    val variantName: String? get() = variantValue
    val variantQuantity: Int? get() = quantity

    fun variantId() = variantId
    /** The count a quantity choice offers (its text), else the variant's quantity. */
    fun quantity() = drawableOrText?.toIntOrNull() ?: quantity
    /** The quantity in the bag. */
    fun index() = quantity
    fun size() = variantValue

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(variantId)
        dest.writeValue(maxQuantity)
        dest.writeString(imageUrl)
        dest.writeValue(quantity)
        dest.writeString(sku)
        dest.writeString(variantValue)
        dest.writeString(variantKey)
        dest.writeString(drawableOrText)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductVariantsDataModel> {
            override fun createFromParcel(s: Parcel) = ProductVariantsDataModel(s.readString(), s.readValue(null) as Int?,
                s.readString(), s.readValue(null) as Int?, s.readString(), s.readString(), s.readString(), s.readString())
            override fun newArray(size: Int) = arrayOfNulls<ProductVariantsDataModel>(size)
        }
    }
}

/** The variant picked in a tile (selectionType 109 a size, 110 a quantity). */
data class SelectedProductVariantModel(
    val productVariant: ProductVariantsDataModel?,
    val selectedPosition: Int?,
    val selectionType: Int?,
    val productId: String?,
    val productName: String?
) {
    val variant: ProductVariantsDataModel? get() = productVariant
}

/** What a variant tile shows: the choices, the one selected and where it was opened from. */
data class ProductTileDataModel(
    val productVariants: List<ProductVariantsDataModel>? = null,
    val selectedVariant: SelectedProductVariantModel? = null,
    val position: Int? = null,
    val productId: String? = null,
    val productName: String? = null,
    val channelId: String? = null,
    val creatorId: String? = null,
    val streamId: String? = null,
    val source: Int? = null
)

/** The shop's answer to an add to bag. */
data class AddToBagResponse(
    @SerializedName("variantId") val variantId: Long?,
    @SerializedName("cartCount") val cartCount: Long?
) {
    fun variantId() = variantId
    fun cartCount() = cartCount
}

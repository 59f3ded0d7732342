/*
 * Holds the commerce payloads of the product tiles and the variant sheet. Gson fills the
 * @SerializedName fields from responses, and every model except AddToBagResponse is Parcelable so
 * it can pass through Bundles. Each Parcelable writes and reads its fields positionally, so every
 * CREATOR must keep its writeToParcel's order. Nested models go through writeParcelable and
 * readParcelable, and the variant list goes through writeTypedList and createTypedArrayList. Many
 * getters only return a constructor field under another name, so the tile and the variant sheet
 * can read the same data.
 */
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
    val drawableOrText: String? = null,
    @SerializedName("stockLeftText") val stockLeftText: String? = null,
    @SerializedName("stock") val stock: Int? = null,
    @SerializedName("availability") val availability: String? = null
) : Parcelable {
    /**
     * These are plain aliases of constructor fields with no logic of their own; variantName and
     * displayName both return variantValue.
     */
    val variantName: String? get() = variantValue
    val displayName: String? get() = variantValue
    val stockText: String? get() = stockLeftText
    val stockCount: Int? get() = stock
    val variantQuantity: Int? get() = quantity

    /**
     * Function forms of fields that sit beside the property getters; index() and quantity()
     * differ, because quantity() prefers drawableOrText parsed as a number.
     */
    fun variantId() = variantId
    /** The count a quantity choice offers (its text), else the variant's quantity. */
    fun quantity() = drawableOrText?.toIntOrNull() ?: quantity
    /** The quantity in the bag. */
    fun index() = quantity
    fun size() = variantValue

    override fun describeContents() = 0
    /**
     * Writes eleven values in constructor order, drawableOrText included. The Int? fields use
     * writeValue so that null stays null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(variantId)
        dest.writeValue(maxQuantity)
        dest.writeString(imageUrl)
        dest.writeValue(quantity)
        dest.writeString(sku)
        dest.writeString(variantValue)
        dest.writeString(variantKey)
        dest.writeString(drawableOrText)
        dest.writeString(stockLeftText)
        dest.writeValue(stock)
        dest.writeString(availability)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductVariantsDataModel> {
            // readValue(null) falls back to the default class loader, which is enough for boxed
            // Integer values. The reads follow writeToParcel one for one.
            override fun createFromParcel(s: Parcel) = ProductVariantsDataModel(s.readString(), s.readValue(null) as Int?,
                s.readString(), s.readValue(null) as Int?, s.readString(), s.readString(), s.readString(), s.readString(),
                s.readString(), s.readValue(null) as Int?, s.readString())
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
) : Parcelable {
    /**
     * Alias of productVariant.
     */
    val variant: ProductVariantsDataModel? get() = productVariant

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable records the nested variant's class name, so readParcelable can find its
        // CREATOR through the class loader passed in.
        dest.writeParcelable(productVariant, flags)
        dest.writeValue(selectedPosition)
        dest.writeValue(selectionType)
        dest.writeString(productId)
        dest.writeString(productName)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SelectedProductVariantModel> {
            // Reads back the nested variant, two Int? values and two strings, in write order.
            override fun createFromParcel(s: Parcel) = SelectedProductVariantModel(
                s.readParcelable(ProductVariantsDataModel::class.java.classLoader), s.readValue(null) as Int?,
                s.readValue(null) as Int?, s.readString(), s.readString())
            override fun newArray(size: Int) = arrayOfNulls<SelectedProductVariantModel>(size)
        }
    }
}

/**
 * What a variant tile shows: the choices, the one selected and where it was opened from. The variant sheet reads the
 * same fields as [options], [selectedVariantModel], [variantType] (the opener's code), [productShortName], [chid],
 * [crid] and [stid].
 */
data class ProductTileDataModel(
    val productVariants: List<ProductVariantsDataModel>? = null,
    var selectedVariant: SelectedProductVariantModel? = null,
    val position: Int? = null,
    val productId: String? = null,
    val productName: String? = null,
    val channelId: String? = null,
    val creatorId: String? = null,
    val streamId: String? = null,
    val source: Int? = null,
    val productTrayExpanded: Boolean? = null,
    val cardPosition: Int? = null
) : Parcelable {
    /**
     * These are the names the variant sheet reads. selectedVariantModel writes through to
     * selectedVariant, so a pick set under either name lands in the same field.
     */
    val options: List<ProductVariantsDataModel>? get() = productVariants
    var selectedVariantModel: SelectedProductVariantModel?
        get() = selectedVariant
        set(value) { selectedVariant = value }
    /**
     * A missing position reads as -1, the same default as ProductVariantsViewModel.variantType.
     * For example, position null gives -1 and position 109 gives 109.
     */
    val variantType: Int get() = position ?: -1
    val productShortName: String? get() = productName
    val chid: String? get() = channelId
    val crid: String? get() = creatorId
    val stid: String? get() = streamId

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeTypedList writes a null list as length -1, and createTypedArrayList reads that back
        // as null, so an absent variant list stays absent after the round trip.
        dest.writeTypedList(productVariants)
        dest.writeParcelable(selectedVariant, flags)
        dest.writeValue(position)
        dest.writeString(productId)
        dest.writeString(productName)
        dest.writeString(channelId)
        dest.writeString(creatorId)
        dest.writeString(streamId)
        dest.writeValue(source)
        dest.writeValue(productTrayExpanded)
        dest.writeValue(cardPosition)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductTileDataModel> {
            // Reads in write order: the list with the variant CREATOR, the selected variant, then
            // the Int, String and Boolean fields.
            override fun createFromParcel(s: Parcel) = ProductTileDataModel(
                s.createTypedArrayList(ProductVariantsDataModel.CREATOR),
                s.readParcelable(SelectedProductVariantModel::class.java.classLoader), s.readValue(null) as Int?,
                s.readString(), s.readString(), s.readString(), s.readString(), s.readString(), s.readValue(null) as Int?,
                s.readValue(null) as Boolean?, s.readValue(null) as Int?)
            override fun newArray(size: Int) = arrayOfNulls<ProductTileDataModel>(size)
        }
    }
}

/** The shop's answer to an add to bag. */
data class AddToBagResponse(
    @SerializedName("variantId") val variantId: Long?,
    @SerializedName("cartCount") val cartCount: Long?
) {
    /**
     * These return the response's Long ids unchanged.
     */
    fun variantId() = variantId
    fun cartCount() = cartCount
}

/*
 * Holds one product parsed from JSON, using Gson field names, and lets it cross an Android Parcel
 * together with its nested store, flags and variants. writeToParcel writes each constructor field
 * in declaration order. Nullable numbers and nested objects get a 0/1 presence int first, and
 * lists also get a count, so ProductDetailDataModelCreator can read everything back in that same
 * sequence. The two helpers at the end only inspect productVariants.
 */
package com.dorririx.platform.live.productdetail.data.dtomodel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dorririx.platform.live.commerceTiles.presentation.views.utility.CommerceAnalytics

data class ProductDetailDataModel(
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("parentProductId")
        val parentProductId: String? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("originalPrice")
        val originalPrice: Long? = null,
        @SerializedName("sellPrice")
        val sellPrice: Long? = null,
        @SerializedName("discount")
        val discount: String? = null,
        @SerializedName("inventory")
        val inventory: String? = null,
        @SerializedName("outOfStock")
        val outOfStock: Boolean = false,
        @SerializedName("coverImageUrl")
        val coverImageUrl: String? = null,
        @SerializedName("description")
        val description: String? = null,
        @SerializedName("logoUrl")
        val logoUrl: String? = null,
        @SerializedName("currencySymbol")
        val currencySymbol: String? = null,
        @SerializedName("avgRating")
        val avgRating: String? = null,
        @SerializedName("ratingCount")
        val ratingCount: String? = null,
        @SerializedName("status")
        val status: String? = null,
        @SerializedName("imageUrls")
        val imageUrls: List<String>? = null,
        @SerializedName("store")
        val store: StoreDataModel? = null,
        @SerializedName("flags")
        val flags: List<ProductFlagsDataModel>? = null,
        @SerializedName("productVariants")
        val productVariants: java.util.ArrayList<ProductVariantsDataModel>? = null) : Parcelable {

        // Declared in the body rather than the constructor, so equals, hashCode and copy ignore
        // it, and writeToParcel never writes it; an unparcelled instance always starts with
        // selected set to false.
        var selected = false

    class ProductDetailDataModelCreator : Parcelable.Creator<ProductDetailDataModel> {
        override fun createFromParcel(source: Parcel) = ProductDetailDataModel(
                source.readString(),
                source.readString(),
            source.readString(),
                when (source.readInt()) {
                    0 -> null
                    else -> source.readLong()
                },
            when (source.readInt()) {
                0 -> null
                else -> source.readLong()
            },
            source.readString(),
            source.readString(),
                source.readInt() != 0,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.createStringArrayList(),
            when (source.readInt()) {
                0 -> null
                else -> StoreDataModel.CREATOR.createFromParcel(source)
            },
            when (source.readInt()) {
                0 -> null
                else -> {
                    val list = ArrayList<ProductFlagsDataModel>()
                    // The range end is evaluated once, so the element count is consumed before the
                    // loop body starts reading flag records.
                    for (idx in 0 until source.readInt()) {
                        list += ProductFlagsDataModel.CREATOR.createFromParcel(source)
                    }
                    list
                }
            },
            when (source.readInt()) {
                0 -> null
                else -> {
                    val list = ArrayList<ProductVariantsDataModel>()
                    for (idx in 0 until source.readInt()) {
                        list += ProductVariantsDataModel.CREATOR.createFromParcel(source)
                    }
                    list
                }
            }
        )

        override fun newArray(size: Int) = arrayOfNulls<ProductDetailDataModel>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductDetailDataModel> = ProductDetailDataModelCreator()
    }

    override fun describeContents() = 0

    // Any change to field order or marker layout here must be mirrored in createFromParcel, or
    // every field after the change is read from the wrong offset.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(parentProductId)
        writeString(name)
        if (originalPrice == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(originalPrice)
        }
        if (sellPrice == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(sellPrice)
        }
        writeString(discount)
        writeString(inventory)
        writeInt((if (outOfStock) 1 else 0))
        writeString(coverImageUrl)
        writeString(description)
        writeString(logoUrl)
        writeString(currencySymbol)
        writeString(avgRating)
        writeString(ratingCount)
        writeString(status)
        // imageUrls is written without a presence int; its null case is carried by writeStringList
        // itself.
        writeStringList(imageUrls)
        if (store == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // StoreDataModel writes its own fields inline, and the reader hands the same Parcel to
            // StoreDataModel.CREATOR at this position.
            store.writeToParcel(dest, flags)
        }
        // The property is shadowed by the "flags" parameter here
        val flagList = this@ProductDetailDataModel.flags
        // Two flags, for example, are written as 1, 2 and then two flag records back to back,
        // matching the marker, count and loop in the reader.
        if (flagList == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(flagList.size)
            flagList.forEach { value ->
                value.writeToParcel(dest, flags)
            }
        }
        if (productVariants == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(productVariants.size)
            productVariants.forEach { value ->
                value.writeToParcel(dest, flags)
            }
        }
    }

    // A null list gives null == 1, which is false, and so does an empty list.
    fun hasSingleVariant(): Boolean = productVariants?.size == 1

    // True if any variant's key has an entry in CommerceAnalytics' lookup map
    fun hasMappedVariant(): Boolean {
        productVariants?.forEach {
            // Variants with a null key are skipped, a key whose map value is null counts as
            // unmapped, and the first match returns true at once.
            if(it.variantKey?.let { key -> CommerceAnalytics.variantKeyMap[key] } != null) return true
        }
        return false
    }
}

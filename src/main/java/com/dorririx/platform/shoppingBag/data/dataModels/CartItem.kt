/*
 * Holds one shopping bag item under Gson field names and moves it across Android Parcels by hand.
 * writeToParcel and CartItemCreator.createFromParcel must agree on field order and encoding.
 * Strings go as they are, each nullable number or boolean is preceded by a presence flag, and the
 * variant list is written as a flag, a count and a flagged entry per variant. equals and hashCode
 * cover all thirteen fields, so two items with the same data compare equal.
 */
package com.dorririx.platform.shoppingBag.data.dataModels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class CartItem(
    productId: String?,
    @SerializedName("storeId")
    val storeId: String?,
    productVariantId: String?,
    currencySymbol: String?,
    productName: String?,
    discountedPrice: Long?,
    originalPrice: Long?,
    outOfStock: Boolean?,
    discountPercentage: String?,
    thumbnailUrl: String?,
    couponDescriptionTxt: String?,
    offerValidity: Long?,
    productVariantBriefList: ArrayList<CartProductVariant?>?
): Parcelable {
    /**
     * Only storeId is a constructor property; these are plain vals assigned in init, and each must
     * be assigned there exactly once for the class to compile.
     */
    @SerializedName("productId")
    val productId: String?
    @SerializedName("productVariantId")
    val productVariantId: String?
    @SerializedName("currencySymbol")
    val currencySymbol: String?
    @SerializedName("productName")
    val  productName: String?
    @SerializedName("discountedPrice")
    val discountedPrice: Long?
    @SerializedName("originalPrice")
    val originalPrice: Long?
    @SerializedName("outOfStock")
    val outOfStock: Boolean?
    @SerializedName("discountPercentage")
    val discountPercentage: String?
    @SerializedName("thumbnailUrl")
    val thumbnailUrl: String?
    @SerializedName("couponDescriptionTxt")
    val couponDescriptionTxt: String?
    @SerializedName("offerValidity")
    val offerValidity: Long?
    @SerializedName("productVariantBriefList")
    val productVariantBriefList: ArrayList<CartProductVariant?>?

    init {
        this.productId = productId
        this.productVariantId = productVariantId
        this.currencySymbol = currencySymbol
        this.productName = productName
        this.discountedPrice = discountedPrice
        this.originalPrice = originalPrice
        this.outOfStock = outOfStock
        this.discountPercentage = discountPercentage
        this.thumbnailUrl = thumbnailUrl
        this.offerValidity = offerValidity
        this.couponDescriptionTxt = couponDescriptionTxt
        this.productVariantBriefList = productVariantBriefList
    }

    /**
     * Lists every field; the labels currency and couponDescriptionText differ from the property
     * names.
     */
    override fun toString(): String{
        return  "CartItem(productId=${this.productId}, storeId=${this.storeId}, productVariantId=${this.productVariantId}, currency=${this.currencySymbol}, productName=${this.productName}, discountedPrice=${this.discountedPrice}, originalPrice=${this.originalPrice}, outOfStock=${this.outOfStock}, discountPercentage=${this.discountPercentage}, thumbnailUrl=${this.thumbnailUrl}, couponDescriptionText=$couponDescriptionTxt, offerValidity=${this.offerValidity}, productVariants=${this.productVariantBriefList})"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares field by field; the variant lists compare element by element through ArrayList
     * equality, so CartProductVariant's own equals decides those.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CartItem) return false
        return productId == other.productId
                && storeId == other.storeId
                && productVariantId == other.productVariantId
                && currencySymbol == other.currencySymbol
                && productName == other.productName
                && discountedPrice == other.discountedPrice
                && originalPrice == other.originalPrice
                && outOfStock == other.outOfStock
                && discountPercentage == other.discountPercentage
                && thumbnailUrl == other.thumbnailUrl
                && couponDescriptionTxt == other.couponDescriptionTxt
                && offerValidity == other.offerValidity
                && productVariantBriefList == other.productVariantBriefList
    }

    /**
     * Combines the same fields as equals with a multiplier of 31 and uses 0 for each null, so
     * equal items always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = productId?.hashCode() ?: 0
        result = 31 * result + (storeId?.hashCode()  ?: 0)
        result = 31 * result + (productVariantId?.hashCode() ?: 0)
        result = 31 * result + (currencySymbol?.hashCode() ?: 0)
        result = 31 * result + (productName?.hashCode() ?: 0)
        result = 31 * result + (discountedPrice?.hashCode() ?: 0)
        result = 31 * result + (originalPrice?.hashCode() ?: 0)
        result = 31 * result + (outOfStock?.hashCode() ?: 0)
        result = 31 * result + (discountPercentage?.hashCode() ?: 0)
        result = 31 * result + (thumbnailUrl?.hashCode() ?: 0)
        result = 31 * result + (couponDescriptionTxt?.hashCode() ?: 0)
        result = 31 * result + (offerValidity?.hashCode() ?: 0)
        result = 31 * result + (productVariantBriefList?.hashCode() ?: 0)
        return result
    }

    /**
     * The write order below is the read order in createFromParcel; moving or adding a field on
     * only one side shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(productId)
        out.writeString(storeId)
        out.writeString(productVariantId)
        out.writeString(currencySymbol)
        out.writeString(productName)
        // Writes presence flag 1 and then the value, or a lone 0 for null; for example,
        // discountedPrice 499 writes 1 then 499L, while null writes just 0.
        discountedPrice?.let {
            out.writeInt(1)
            out.writeLong(discountedPrice)
        } ?: run {
            out.writeInt(0)
        }
        originalPrice?.let {
            out.writeInt(1)
            out.writeLong(originalPrice)
        } ?: run {
            out.writeInt(0)
        }
        // Uses two ints, presence and then 1 or 0 for the value: true writes 1,1, false writes 1,0
        // and null writes 0.
        outOfStock?.let {
            out.writeInt(1)
            out.writeInt(if (outOfStock == true) 1 else 0)
        } ?: run {
            out.writeInt(0)
        }
        out.writeString(discountPercentage)
        out.writeString(thumbnailUrl)
        out.writeString(couponDescriptionTxt)
        offerValidity?.let{
            out.writeInt(1)
            out.writeLong(offerValidity)
        } ?: run {
            out.writeInt(0)
        }
        // A list of [v, null] writes 1, then 2, then 1 followed by v's own fields, then 0.
        productVariantBriefList?.let {
            out.writeInt(1)
            val lis = productVariantBriefList
            out.writeInt(lis.size)
            for (item in lis) {
                if(item != null) {
                    out.writeInt(1)
                    item.writeToParcel(out, flags);
                } else {
                    out.writeInt(0)
                }
            }
        } ?: run {
            out.writeInt(0)
        }
    }












    /**
     * Exposed through CREATOR; Android calls createFromParcel to rebuild an item from the bytes
     * writeToParcel produced.
     */
    class CartItemCreator : Parcelable.Creator<CartItem> {
        override fun createFromParcel(parcel: Parcel): CartItem {
            val productId = parcel.readString()
            val storeId = parcel.readString()
            val productVariantId = parcel.readString()
            val currencySymbol = parcel.readString()
            val productName = parcel.readString()
            // A 0 flag means null and no value follows, so the long is read only when the flag is
            // nonzero.
            val discountedPrice: Long? = if (parcel.readInt() == 0) null else parcel.readLong()
            val originalPrice: Long? = if (parcel.readInt() == 0) null else parcel.readLong()
            // Any nonzero second int reads as true.
            val outOfStock: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val discountPercentage = parcel.readString()
            val thumbnailUrl = parcel.readString()
            val couponDescriptionTxt = parcel.readString()
            val offerValidity: Long? = if (parcel.readInt() == 0) null else parcel.readLong()
            val productVariantBriefList: ArrayList<CartProductVariant?>?
            if (parcel.readInt() == 0) {
                productVariantBriefList = null
            } else {
                val size = parcel.readInt()
                // The size comes from the parcel and sets the initial capacity; a count of 0 gives
                // an empty, non-null list, unlike the null that flag 0 produces.
                productVariantBriefList = ArrayList(size)
                for (index in 0 until size) {
                    // Each variant is preceded by a presence flag
                    val variant: CartProductVariant? = if (parcel.readInt() == 0) {
                        null
                    } else {
                        // The variant reads its own fields from the shared parcel position, so its
                        // Creator must consume exactly what its writeToParcel wrote.
                        CartProductVariant.CREATOR.createFromParcel(parcel)
                    }
                    productVariantBriefList.add(variant)
                }
            }
            return CartItem(productId, storeId, productVariantId, currencySymbol, productName, discountedPrice,
                originalPrice, outOfStock, discountPercentage, thumbnailUrl, couponDescriptionTxt, offerValidity,
                productVariantBriefList)
        }

        /**
         * Required by Parcelable.Creator for typed arrays; every entry starts as null.
         */
        override fun newArray(i: Int): Array<CartItem?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartItem> = CartItemCreator()
    }
}

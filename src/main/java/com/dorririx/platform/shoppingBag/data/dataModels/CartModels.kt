/*
 * Gson-mapped models of the shopping bag: cart item variants, coupons, the coupon and payment
 * rows, the checkout address, the coupon events and the coupon error body. Rows extend
 * BaseCartModel and report their view type through getType. Parcelable models write their fields
 * with writeAll and rebuild them in a CREATOR from readAll. The order and count in writeToParcel
 * and in the CREATOR must therefore match field for field. creator turns a reading lambda into the
 * Parcelable.Creator that each companion exposes as CREATOR.
 */
package com.dorririx.platform.shoppingBag.data.dataModels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** Writes the given values in order; [readAll] reads them back for a CREATOR. */
internal fun Parcel.writeAll(vararg values: Any?) = values.forEach { writeValue(it) }
/**
 * readValue restores each value using the type tag that writeValue stored, so an Int stays an Int
 * and a Long stays a Long. count must equal the number of values written.
 */
internal fun Parcel.readAll(count: Int): List<Any?> = List(count) { readValue(BaseCartModel::class.java.classLoader) }
/**
 * T is reified so that arrayOfNulls<T> can build a typed array for newArray.
 */
internal inline fun <reified T> creator(crossinline read: (Parcel) -> T): Parcelable.Creator<T> = object : Parcelable.Creator<T> {
    override fun createFromParcel(parcel: Parcel): T = read(parcel)
    override fun newArray(size: Int): Array<T?> = arrayOfNulls<T>(size)
}

/** One variant (size) of a cart item, with the quantity in the bag. */
data class CartProductVariant(
    @SerializedName("id") val id: String?,
    @SerializedName("variantId") val variantId: String?,
    @SerializedName("variantValue") val variantValue: String?,
    @SerializedName("size") val size: String?,
    @SerializedName("sku") val sku: String?,
    @SerializedName("imageUrl") val imageUrl: String?,
    @SerializedName("quantity") val quantity: Int?,
    @SerializedName("maxQuantity") val maxQuantity: Int?,
    @SerializedName("lowInventoryText") val lowInventoryText: String?
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) =
        out.writeAll(id, variantId, variantValue, size, sku, imageUrl, quantity, maxQuantity, lowInventoryText)

    companion object {
        @JvmField
        val CREATOR = creator { p -> p.readAll(9).let {
            // The casts follow writeToParcel's order: indexes 6 and 7 are the Int quantities, and
            // the rest are Strings.
            CartProductVariant(it[0] as String?, it[1] as String?, it[2] as String?, it[3] as String?, it[4] as String?,
                it[5] as String?, it[6] as Int?, it[7] as Int?, it[8] as String?)
        } }
    }
}

/** A coupon the bag may take. */
data class Coupon(
    @SerializedName("id") val id: String,
    @SerializedName("code") val code: String,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("expiryTime") val expiryTime: Long?,
    @SerializedName("isApplied") val isApplied: Boolean?
) {
    val appliedStatus: Boolean? get() = isApplied
}

/** The coupon row: the code entered, the coupons offered and the message about the applied one. */
data class CouponDataModel(
    @SerializedName("couponCode") val couponCode: String?,
    @SerializedName("coupons") val coupons: ArrayList<Coupon?>?,
    @SerializedName("couponMessage") val couponMessage: String?
) : BaseCartModel(), Parcelable {
    override fun getType() = 102
    override fun describeContents() = 0
    /**
     * Only the code and message are written; coupons are not parcelled, so a restored row carries
     * null coupons.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeAll(couponCode, couponMessage)

    companion object {
        @JvmField
        val CREATOR = creator { p -> p.readAll(2).let { CouponDataModel(it[0] as String?, null, it[1] as String?) } }
    }
}

/**
 * Shipping is not Parcelable itself; PaymentDetails parcels only its amount.
 */
data class Shipping(@SerializedName("amount") val amount: String?)

/** The bag's totals: what the items cost, the discounts, shipping and the amount to pay. */
data class PaymentDetails(
    @SerializedName("currency") val currency: String?,
    @SerializedName("total") val total: Long?,
    @SerializedName("productDiscount") val productDiscount: String?,
    @SerializedName("couponDiscount") val couponDiscount: String?,
    @SerializedName("couponCode") val couponCode: String?,
    @SerializedName("shipping") val shipping: Shipping?,
    @SerializedName("finalAmount") val finalAmount: Long?,
    var isExpanded: Boolean? = false
) : BaseCartModel(), Parcelable {
    /**
     * amount mirrors finalAmount, not total.
     */
    val amount: Long? get() = finalAmount
    override fun getType() = 103
    override fun describeContents() = 0
    /**
     * Shipping goes in as its amount alone. Shipping("40") comes back as Shipping("40"), while a
     * null shipping and a null amount both come back as null shipping.
     */
    override fun writeToParcel(out: Parcel, flags: Int) =
        out.writeAll(currency, total, productDiscount, couponDiscount, couponCode, shipping?.amount, finalAmount, isExpanded)

    companion object {
        @JvmField
        val CREATOR = creator { p -> p.readAll(8).let {
            PaymentDetails(it[0] as String?, it[1] as Long?, it[2] as String?, it[3] as String?, it[4] as String?,
                (it[5] as String?)?.let(::Shipping), it[6] as Long?, it[7] as Boolean?)
        } }
    }
}

/** The address the shop has on file for checkout. */
data class DefaultAddress(@SerializedName("id") val id: String?) : Parcelable {
    override fun describeContents() = 0
    /**
     * Written with writeString and read with readString, so it stays one nullable String.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(id)

    companion object {
        @JvmField
        val CREATOR = creator { p -> DefaultAddress(p.readString()) }
    }
}

/** The one-shot coupon events the bag shows. */
sealed class CouponUpdate {
    data class CouponAppliedEvent(val productId: String, val coupon: String) : CouponUpdate()
    data class CouponRemovedEvent(val productId: String, val coupon: String) : CouponUpdate()
}

/** The error body of a coupon the shop refuses (code ECODE-451). */
data class CouponErrorModel(@SerializedName("errorMessage") val errorMessage: String?)

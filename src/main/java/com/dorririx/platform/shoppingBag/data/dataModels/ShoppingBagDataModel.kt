/*
 * Models a shopping cart that Gson parses from JSON keys such as "cartUid" and
 * "couponsApplicable", and flattens it into an Android Parcel so it can travel between components.
 * writeToParcel writes the fields in a fixed order and puts an int flag before each nullable field
 * that is not a string: 0 for null, or 1 followed by the value. ShoppingBagDataModelCreator reads
 * the same sequence in the same order, so the two methods must change together. Nested objects
 * write themselves and are read back through their own CREATOR.
 */
package com.dorririx.platform.shoppingBag.data.dataModels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ShoppingBagDataModel(
    @SerializedName("cartUid")
    val cartId: String?,
    @SerializedName("totalItems")
    val totalItems: Int?,
    @SerializedName("cartItems")
    val cartItems: ArrayList<CartItem?>?,
    @SerializedName("couponsApplicable")
    val couponsDataModel: CouponDataModel?,
    @SerializedName("paymentDetails")
    val paymentDetails: PaymentDetails?,
    @SerializedName("defaultAddress")
    val defaultAddress: DefaultAddress?
) : Parcelable {
    class ShoppingBagDataModelCreator : Parcelable.Creator<ShoppingBagDataModel> {
        override fun createFromParcel(parcel: Parcel): ShoppingBagDataModel {
            val cartId = parcel.readString()
            // A 0 flag means null, and any other flag means the count follows; for example, 1 then
            // 5 gives 5.
            val totalItems = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val cartItems = if (parcel.readInt() == 0) {
                null
            } else {
                // The list size comes after the list flag, and each element then has its own null
                // flag, so null entries inside the list are kept.
                val size = parcel.readInt()
                val cartItems1 = ArrayList<CartItem?>(size)
                var i = 0
                while (i != size) {
                    cartItems1.add(
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            // Reads the element through CartItem's CREATOR, which must consume
                            // what its writeToParcel wrote so that the next flag lines up.
                            CartItem.CREATOR.createFromParcel(
                                parcel
                            )
                        }
                    )
                    i++
                }
                cartItems1
            }
            // Coupons, payment details and address follow the list in this order, and reading them
            // in any other order would assign data to the wrong fields.
            val couponsDataModel = if (parcel.readInt() == 0) {
                null
            } else {
                CouponDataModel.CREATOR.createFromParcel(parcel)
            }
            val paymentDetails = if (parcel.readInt() == 0) {
                null
            } else {
                PaymentDetails.CREATOR.createFromParcel(parcel)
            }
            val defaultAddress = if (parcel.readInt() == 0) {
                null
            } else {
                DefaultAddress.CREATOR.createFromParcel(parcel)
            }
            return ShoppingBagDataModel(
                cartId,
                totalItems,
                cartItems,
                couponsDataModel,
                paymentDetails,
                defaultAddress
            )
        }

        override fun newArray(size: Int): Array<ShoppingBagDataModel?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShoppingBagDataModel> = ShoppingBagDataModelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, totalItems 5 and cartItems [A, null] write 1, 5, then 1, 2, 1, A's own data, 0;
     * this method writes only 0 or 1 as flags.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cartId)
        if (totalItems == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(totalItems)
        }
        if (cartItems == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(cartItems.size)
            cartItems.forEach {
                if (it == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    it.writeToParcel(out, flags)
                }
            }
        }
        if (couponsDataModel == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            couponsDataModel.writeToParcel(out, flags)
        }
        if (paymentDetails == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            paymentDetails.writeToParcel(out, flags)
        }
        if (defaultAddress == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            defaultAddress.writeToParcel(out, flags)
        }
    }
}

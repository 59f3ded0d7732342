/*
 * A BaseCartModel wrapping a list of cart items; it parcels as a count followed by each item's own
 * CartItem encoding.
 */
package com.dorririx.platform.shoppingBag.data.dataModels

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CartItemsModel(
    val cartItems: ArrayList<CartItem>
): BaseCartModel(), Parcelable {

    override fun getType(): Int {
        return 101
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Items get no presence flag, so the list must hold no nulls; its non-null element type
     * enforces that.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        val lis: ArrayList<CartItem> = this.cartItems
        out.writeInt(lis.size)
        for (item in lis) {
            item.writeToParcel(out, flags)
        }
    }

    class CartItemsModelCreator : Parcelable.Creator<CartItemsModel> {
        override fun createFromParcel(parcel: Parcel): CartItemsModel {
            // Mirrors writeToParcel: reads the count, then that many items through
            // CartItem.CREATOR; a count of 0 yields an empty list.
            val size = parcel.readInt()
            val list = ArrayList<CartItem>(size)
            for (index in 0 until size) {
                list.add(CartItem.CREATOR.createFromParcel(parcel))
            }
            return CartItemsModel(list)
        }

        override fun newArray(i: Int): Array<CartItemsModel?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartItemsModel> = CartItemsModelCreator()
    }

}

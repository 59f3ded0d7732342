/*
 * Holds one user id, which Gson maps from the "userId" JSON key, as a Parcelable that Android
 * components can pass between them. writeToParcel writes it as a single nullable string, and
 * Shop101UserInfoCreator reads it back.
 */
package com.dorririx.platform.shoppingBag.data.dataModels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Shop101UserInfo(
    @SerializedName("userId")
    val userId: String?
) : Parcelable {
    class Shop101UserInfoCreator : Parcelable.Creator<Shop101UserInfo> {
        /**
         * Reads back the one string that writeToParcel wrote, so a null id stays null.
         */
        override fun createFromParcel(parcel: Parcel): Shop101UserInfo {
            val userId = parcel.readString()
            return Shop101UserInfo(userId)
        }

        override fun newArray(size: Int): Array<Shop101UserInfo?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Shop101UserInfo> = Shop101UserInfoCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userId)
    }

}

/*
 * Three stateless Parcelable singletons that, unlike the sibling sealed classes, carry no
 * typeName. Each follows the same round trip: write one placeholder int, consume it on read,
 * return itself.
 */
package com.selrofen.home.domain.resolver

import android.os.Parcel
import android.os.Parcelable

sealed class TabHost : Parcelable {
    data object Home : TabHost() {
        override fun describeContents(): Int = 0

        /**
         * Writing and reading must stay paired. Dropping the int on either side alone would shift
         * every later read from the same parcel.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Home> = object : Parcelable.Creator<Home> {
            override fun createFromParcel(parcel: Parcel): Home {
                parcel.readInt()
                // Returning the existing singleton, not a new instance, keeps when-branches and
                // equality on TabHost correct after unparcelling.
                return Home
            }

            override fun newArray(size: Int): Array<Home?> = arrayOfNulls(size)
        }
    }

    data object Bundle : TabHost() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Bundle> = object : Parcelable.Creator<Bundle> {
            override fun createFromParcel(parcel: Parcel): Bundle {
                parcel.readInt()
                return Bundle
            }

            override fun newArray(size: Int): Array<Bundle?> = arrayOfNulls(size)
        }
    }

    data object Unknown : TabHost() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Unknown> = object : Parcelable.Creator<Unknown> {
            override fun createFromParcel(parcel: Parcel): Unknown {
                // The read value is ignored. Unknown round-trips exactly like Home and Bundle.
                parcel.readInt()
                return Unknown
            }

            override fun newArray(size: Int): Array<Unknown?> = arrayOfNulls(size)
        }
    }
}

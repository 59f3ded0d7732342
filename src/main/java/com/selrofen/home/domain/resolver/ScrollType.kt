/*
 * Models the two scroll modes as Parcelable singletons. Each one writes a single placeholder int
 * and reads it back, then returns the same object, so identity and == checks survive a parcel
 * round trip. typeName is fixed per object and is not written.
 */
package com.selrofen.home.domain.resolver

import android.os.Parcel
import android.os.Parcelable

sealed class ScrollType(val typeName: String) : Parcelable {
    data object Continuous : ScrollType("Continuous") {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Continuous> = object : Parcelable.Creator<Continuous> {
            override fun createFromParcel(parcel: Parcel): Continuous {
                // The value read here is discarded. It is consumed only to move past what
                // writeToParcel wrote, so any data after it in the parcel stays aligned.
                parcel.readInt()
                return Continuous
            }

            override fun newArray(size: Int): Array<Continuous?> = arrayOfNulls(size)
        }
    }

    data object FullScreen : ScrollType("fullScreen") {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<FullScreen> = object : Parcelable.Creator<FullScreen> {
            override fun createFromParcel(parcel: Parcel): FullScreen {
                parcel.readInt()
                return FullScreen
            }

            override fun newArray(size: Int): Array<FullScreen?> = arrayOfNulls(size)
        }
    }
}

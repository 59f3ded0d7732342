/*
 * Holds a tab's title, name and optional page URL and parcels them as three strings in that order;
 * the BottomTabResponse variants write and read it inline through these methods.
 */
package com.selrofen.home.data.models

import android.os.Parcel
import android.os.Parcelable

internal data class TabDescription(
    val title: String,
    val tabName: String,
    val pageUrl: String?
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(title)
            writeString(tabName)
            writeString(pageUrl)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<TabDescription> {
        override fun createFromParcel(parcel: Parcel): TabDescription {
            return with(parcel) {
                // title and tabName are forced non-null, so a null read for either one throws.
                TabDescription(
                    title = readString()!!,
                    tabName = readString()!!,
                    pageUrl = readString()
                )
            }
        }

        override fun newArray(size: Int) = arrayOfNulls<TabDescription?>(size)

    }
}

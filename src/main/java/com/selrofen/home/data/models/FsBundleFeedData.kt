/*
 * Carries a bundle feed's optional url, id and title, together with its TabHost and parent
 * impression id, across a Parcel, writing and reading the fields in one fixed order.
 */
package com.selrofen.home.data.models

import android.os.Parcel
import android.os.Parcelable
import com.selrofen.home.domain.resolver.TabHost

data class FsBundleFeedData(
    val url: String?,
    val id: String?,
    val title: String?,
    val tabHost: TabHost,
    val parentImpressionId: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(url)
            writeString(id)
            writeString(title)
            writeParcelable(tabHost, flags)
            writeString(parentImpressionId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FsBundleFeedData> {
        override fun createFromParcel(parcel: Parcel): FsBundleFeedData {
            return with(parcel) {
                // Nullable strings come back exactly as written, but tabHost and
                // parentImpressionId use !!, so a parcel holding null for either throws here.
                FsBundleFeedData(
                    url = readString(),
                    id = readString(),
                    title = readString(),
                    tabHost = readParcelable<TabHost>(FsBundleFeedData::class.java.classLoader)!!,
                    parentImpressionId = readString()!!
                )
            }
        }

        override fun newArray(size: Int): Array<FsBundleFeedData?> {
            return arrayOfNulls(size)
        }
    }
}

package com.shop.navigation

import android.os.Parcel
import android.os.Parcelable

/**
 * What the host's shop tab hands the shop at its opening (ShopNativeFragment's "coponaData"): the
 * advertising id, the tab activity's id and the user. The UTM values the shop's events carry are
 * the ones the link that opened it named, none when the tab was opened from the bar.
 */
data class CoponaData(
    val gpId: String?,
    val activityId: String?,
    val userId: String?,
    val utmSource: String? = null,
    val utmMedium: String? = null,
    val utmCampaign: String? = null,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        listOf(gpId, activityId, userId, utmSource, utmMedium, utmCampaign).forEach(dest::writeString)
    }

    companion object CREATOR : Parcelable.Creator<CoponaData> {
        override fun createFromParcel(source: Parcel) = CoponaData(
            source.readString(), source.readString(), source.readString(),
            source.readString(), source.readString(), source.readString(),
        )

        override fun newArray(size: Int) = arrayOfNulls<CoponaData>(size)
    }
}

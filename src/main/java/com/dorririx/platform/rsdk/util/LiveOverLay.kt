/*
 * Carries an overlay URL and an optional web URL across a Parcel, writing and reading both strings
 * in the same order.
 */
package com.dorririx.platform.rsdk.util

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class LiveOverLay(
    val url: String,
    val overlayWebUrl: String? = null
):Parcelable {
    // Written by hand as the parcelize plugin would (the build has only its runtime).
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(overlayWebUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveOverLay> = object : Parcelable.Creator<LiveOverLay> {
            // url is read with !!, so a parcel holding null in the first slot throws here.
            override fun createFromParcel(parcel: Parcel) = LiveOverLay(parcel.readString()!!, parcel.readString())

            override fun newArray(size: Int): Array<LiveOverLay?> = arrayOfNulls(size)
        }
    }
}

/*
 * Pairs a URL from the "url" JSON key with a millisecond threshold from "threshold_ms" and carries
 * both through a Parcel. writeToParcel writes the string and then the long, and CREATOR reads them
 * back in that same order, so the two sides must change together.
 */
package com.dorririx.platform.feed.data.models.detmodels.storydata

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dorririx.core.gson.BaseModel

data class SplashModel(
        @SerializedName(value = "url")
        private val impressionUrl: String,
        @SerializedName(value = "threshold_ms")
        private val thresholdMs: Long
) : BaseModel() {
    override fun toString(): String {
        return "SplashModel(impressionUrl=$impressionUrl, thresholdToSendImpressionInSeconds=$thresholdMs)"
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is com.dorririx.platform.feed.data.models.detmodels.storydata.SplashModel) return false
        if (impressionUrl != other.impressionUrl) return false
        if (thresholdMs != other.thresholdMs) return false
        return true
    }

    override fun hashCode(): Int {
        // For a URL hash h, the result is 31 * h + thresholdMs.hashCode(), so both fields affect
        // the hash just as both affect equals.
        var result = impressionUrl.hashCode()
        result = 31 * result + thresholdMs.hashCode()
        return result
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(impressionUrl)
            writeLong(thresholdMs)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<com.dorririx.platform.feed.data.models.detmodels.storydata.SplashModel> = object : Parcelable.Creator<com.dorririx.platform.feed.data.models.detmodels.storydata.SplashModel> {

            override fun createFromParcel(parcel: Parcel): com.dorririx.platform.feed.data.models.detmodels.storydata.SplashModel {
                // The non-null assertion throws if the Parcel holds a null string where the URL
                // should be, because impressionUrl is non-nullable.
                return com.dorririx.platform.feed.data.models.detmodels.storydata.SplashModel(
                        parcel.readString()!!, parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<com.dorririx.platform.feed.data.models.detmodels.storydata.SplashModel?> = arrayOfNulls(size)
        }
    }
}

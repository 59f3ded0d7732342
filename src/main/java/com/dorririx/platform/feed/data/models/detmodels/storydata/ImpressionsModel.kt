/*
 * Holds a nullable list of SplashModel entries read from the "impressionArr" JSON key and moves it
 * across Android Parcels. writeToParcel and CREATOR.createFromParcel must mirror each other: an
 * int flag, then an int count, then each SplashModel in order. The flag lets the reader tell a
 * null list from an empty one, and the count tells it how many items to read back.
 */
package com.dorririx.platform.feed.data.models.detmodels.storydata

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dorririx.core.gson.BaseModel

data class ImpressionsModel(
        @SerializedName(value = "impressionArr")
        private val impressionArray: ArrayList<SplashModel>?
) : BaseModel() {
    override fun toString(): String {
        return "ImpressionsModel(impressionArray=$impressionArray)"
    }

    override fun describeContents() = 0

    /**
     * Equality uses the list's own equals, so element order and each SplashModel's fields matter,
     * and two null lists are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is com.dorririx.platform.feed.data.models.detmodels.storydata.ImpressionsModel) return false
        if (impressionArray != other.impressionArray) return false
        return true
    }

    override fun hashCode(): Int {
        // A null list hashes to 0, which agrees with equals treating two null lists as equal.
        return impressionArray?.hashCode() ?: 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // Presence flag, then the size, then each item written in place
            if (impressionArray == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(impressionArray.size)
                for (model in impressionArray) {
                    // Each item writes itself straight into this Parcel with no per-item header,
                    // so the reader must call SplashModel.CREATOR exactly size times.
                    model.writeToParcel(this, flags)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<com.dorririx.platform.feed.data.models.detmodels.storydata.ImpressionsModel> = object : Parcelable.Creator<com.dorririx.platform.feed.data.models.detmodels.storydata.ImpressionsModel> {

            override fun createFromParcel(parcel: Parcel): com.dorririx.platform.feed.data.models.detmodels.storydata.ImpressionsModel {
                val list: ArrayList<com.dorririx.platform.feed.data.models.detmodels.storydata.SplashModel>?
                if (parcel.readInt() == 0) {
                    list = null
                } else {
                    val size = parcel.readInt()
                    list = ArrayList(size)
                    var index = 0
                    while (index != size) {
                        list.add(com.dorririx.platform.feed.data.models.detmodels.storydata.SplashModel.CREATOR.createFromParcel(parcel))
                        index++
                    }
                }
                return com.dorririx.platform.feed.data.models.detmodels.storydata.ImpressionsModel(
                        list
                )
            }

            override fun newArray(size: Int): Array<com.dorririx.platform.feed.data.models.detmodels.storydata.ImpressionsModel?> = arrayOfNulls(size)
        }
    }
}

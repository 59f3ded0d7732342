/*
 * Holds three optional strings from the JSON keys "type", "txt" and "val" and carries them through
 * a Parcel. writeToParcel writes feature, text and featureValue in that order, and CREATOR reads
 * three strings back into the constructor in the same order. Reordering either side would silently
 * swap the fields.
 */
package com.dorririx.platform.feed.data.models.detmodels.storydata

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dorririx.core.gson.BaseModel

data class StoryButtonViewData(
        @SerializedName(value = "type")
        private val feature: String?,
        @SerializedName(value = "txt")
        private val text: String?,
        @SerializedName(value = "val")
        private val featureValue: String?
) : BaseModel() {

    override fun toString(): String {
        return "StoryButtonViewData(pFeat=$feature, pText=$text, pFeatVal=$featureValue)"
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is com.dorririx.platform.feed.data.models.detmodels.storydata.StoryButtonViewData) return false
        if (feature != other.feature) return false
        if (text != other.text) return false
        if (featureValue != other.featureValue) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null field contributes 0. For example, all three null gives 0, and only text set
        // gives 31 times the hash of text.
        var result = feature?.hashCode() ?: 0
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (featureValue?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(feature)
            writeString(text)
            writeString(featureValue)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoryButtonViewData> = object : Parcelable.Creator<StoryButtonViewData> {

            override fun createFromParcel(parcel: Parcel): StoryButtonViewData {
                // All three fields are nullable, so a null from readString goes straight into the
                // constructor with no assertion.
                return StoryButtonViewData(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<StoryButtonViewData?> = arrayOfNulls(size)
        }
    }
}

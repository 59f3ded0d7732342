/*
 * Parcelable payload of a report message holding one nullable message id, written and read back as
 * a single string.
 */
package com.dorririx.core.live.data.rtmmodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AmaReportRtmData(@SerializedName("msg_id") val messageId: String?) : BaseRtmData() {

    override fun describeContents(): Int = 0

    /**
     * Writes only messageId; createFromParcel reads it back in the same single step.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with (out) {
        writeString(messageId)
    }

    companion object CREATOR : Parcelable.Creator<AmaReportRtmData> {
        override fun createFromParcel(parcel: Parcel): AmaReportRtmData {
            return AmaReportRtmData(parcel.readString())
        }
        override fun newArray(size: Int): Array<AmaReportRtmData?> { return arrayOfNulls(size)}
    }
}

/*
 * Parcelable RTM message reporting a message, with Gson names on each field. writeToParcel writes
 * the six fields in a fixed order, with the nested AmaReportRtmData written inline in the middle,
 * and CREATOR reads them back in the same order to rebuild the object.
 */
package com.dorririx.core.live.data.rtmmodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AmaReportRtm(@SerializedName("cb_uid") override val cbUid: String?,
                        @SerializedName("cb_role") override val cbRole: Int?,
                        @SerializedName("data") override val data: AmaReportRtmData,
                        @SerializedName("id") override val id: String?,
                        @SerializedName("ts") override val ts: Long?,
                        @SerializedName("ty") override val ty: String?) : RtmMessage() {

    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in createFromParcel exactly, or every later field
     * is read from the wrong bytes.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with (out) {
        writeString(cbUid)
        // Nullable Int and Long use helpers that pair with readIntToNull and readLongToNull below;
        // each pair must change together.
        cbRole.writeToParcel(this)
        data.writeToParcel(this, flags)
        writeString(id)
        ts.writeToParcel(this)
        writeString(ty)
    }

    /**
     * Android finds the creator through a static field named CREATOR, which this named companion
     * provides.
     */
    companion object CREATOR : Parcelable.Creator<AmaReportRtm> {

        override fun createFromParcel(parcel: Parcel): AmaReportRtm {
            return AmaReportRtm(
                    parcel.readString(),
                    parcel.readIntToNull(),
                    AmaReportRtmData.CREATOR.createFromParcel(parcel),
                    parcel.readString(), parcel.readLongToNull(), parcel.readString())
        }
        override fun newArray(size: Int): Array<AmaReportRtm?> { return arrayOfNulls(size) }
    }
}

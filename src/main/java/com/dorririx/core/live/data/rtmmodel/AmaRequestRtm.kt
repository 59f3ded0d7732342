/*
 * Parcelable RTM request message with Gson field names. When built in code, id, ts and ty fill
 * themselves with a fresh UUID, the current time and "amarq". writeToParcel and CREATOR keep one
 * field order, with the nested AmaRequestRtmData written and read inline.
 */
package com.dorririx.core.live.data.rtmmodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.UUID

data class AmaRequestRtm(@SerializedName("cb_uid") override val cbUid: String?,
                         @SerializedName("cb_role") override val cbRole: Int?,
                         @SerializedName("data") override val data: AmaRequestRtmData,
                         @SerializedName("id") override val id: String? = UUID.randomUUID().toString(),
                         @SerializedName("ts") override val ts: Long? = System.currentTimeMillis(),
                         @SerializedName("ty") override val ty: String? = "amarq") : RtmMessage() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with (out) {
        writeString(cbUid)
        // Pairs with readIntToNull, and ts below pairs with readLongToNull; both sides must stay
        // in step.
        cbRole.writeToParcel(this)
        data.writeToParcel(this, flags)
        writeString(id)
        ts.writeToParcel(this)
        writeString(ty)
    }

    fun getRequestData() = data

    /**
     * Replaces the base class default with "nm" for this message type.
     */
    override fun getDefaultModerationStatus(): String {
        return "nm"
    }

    companion object CREATOR : Parcelable.Creator<AmaRequestRtm> {

        /**
         * All six values are passed explicitly, so parceled values, even null, replace the
         * defaults rather than regenerating a new id or time.
         */
        override fun createFromParcel(parcel: Parcel): AmaRequestRtm {
            return AmaRequestRtm(
                    parcel.readString(),
                    parcel.readIntToNull(),
                    AmaRequestRtmData.CREATOR.createFromParcel(parcel),
                    parcel.readString(), parcel.readLongToNull(), parcel.readString())
        }
        override fun newArray(size: Int): Array<AmaRequestRtm?> { return arrayOfNulls(size)}
    }
}

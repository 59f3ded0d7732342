/*
 * Models one Gson-mapped real-time message whose payload is a DynamicLiveRefreshRtmData, and moves
 * it across an Android Parcel. writeToParcel emits the envelope fields in a fixed order and hands
 * the payload to its own writeToParcel in the middle. CREATOR must therefore read in exactly that
 * order: string, flagged Int, payload via DynamicLiveRefreshRtmData.CREATOR, string, flagged Long,
 * string. A change to one side has to be mirrored on the other, or later fields are read from the
 * wrong positions.
 */
package com.dorririx.core.live.data.rtmmodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DynamicLiveRefreshRTM(
        @SerializedName("cb_uid")
        override val cbUid: String?,
        @SerializedName("cb_role")
        override val cbRole: Int?,
        @SerializedName("data")
        override val data: DynamicLiveRefreshRtmData,
        @SerializedName("id")
        override val id: String?,
        @SerializedName("ts")
        override val ts: Long?,
        @SerializedName("ty")
        override val ty: String?
) : RtmMessage() {


    override fun describeContents() = 0

    // Nullable numbers are written as a presence flag followed by the value.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(cbUid)
        if (cbRole == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(cbRole)
        }
        data.writeToParcel(this, flags)
        writeString(id)
        if (ts == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(ts)
        }
        writeString(ty)
    }

    /**
     * Returns data unchanged; the return type is nullable, but the property itself is declared
     * non-null.
     */
    fun getRefreshData() : DynamicLiveRefreshRtmData? {
        return data
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DynamicLiveRefreshRTM> = object : Parcelable.Creator<DynamicLiveRefreshRTM> {
            override fun createFromParcel(source: Parcel): DynamicLiveRefreshRTM = DynamicLiveRefreshRTM(
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt(),
                    DynamicLiveRefreshRtmData.CREATOR.createFromParcel(source),
                    source.readString(),
                    if (source.readInt() == 0) null else source.readLong(),
                    source.readString()
            )
            override fun newArray(size: Int): Array<DynamicLiveRefreshRTM?> = arrayOfNulls(size)
        }
    }
}

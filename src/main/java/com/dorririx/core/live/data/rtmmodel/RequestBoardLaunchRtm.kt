/*
 * Models a Gson-serialized message that wraps a RequestBoardRtmData and can also be passed between
 * Android components as a Parcelable. writeToParcel and LaunchRtmCreator must visit the fields in
 * the same order, with the nested data written inline between the role and the type. Nullable
 * primitives carry a leading 0/1 flag so that null survives the round trip.
 */
package com.dorririx.core.live.data.rtmmodel

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.util.UUID

/**
 * Defaults apply only when an argument is omitted, so each new instance gets a fresh random id and
 * the current wall-clock ts. Reading from a parcel keeps the stored values, including null.
 */
@Keep
data class RequestBoardLaunchRtm(
    @SerializedName("cb_uid")
    override val cbUid: String?,
    @SerializedName("cb_role")
    override val cbRole: Int?,
    @SerializedName("data")
    override val data: RequestBoardRtmData,
    @SerializedName("ty")
    override val ty: String? = "rb_trigger",
    @SerializedName("id")
    override val id: String? = UUID.randomUUID().toString(),
    @SerializedName("ts")
    override val ts: Long? = System.currentTimeMillis()
): RtmMessage() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(cbUid)
            // For example, cbRole 3 writes the ints 1 and 3, while null writes a single 0.
            if (cbRole == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(cbRole)
            }

            // No presence flag is written because data is non-null, and the creator reads it back
            // unconditionally.
            this@RequestBoardLaunchRtm.data.writeToParcel(this, flags)

            writeString(ty)
            writeString(id)

            if (ts == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(ts)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RequestBoardLaunchRtm> = LaunchRtmCreator()
    }

    class LaunchRtmCreator: Parcelable.Creator<RequestBoardLaunchRtm> {
        override fun createFromParcel(parcel: Parcel): RequestBoardLaunchRtm {
            return parcel.run {
                // Kotlin evaluates named arguments in the order they are written, so this list
                // must keep the same order as writeToParcel.
                RequestBoardLaunchRtm(
                    cbUid = readString(),
                    cbRole = if (readInt() == 0) null else readInt(),
                    data = RequestBoardRtmData.CREATOR.createFromParcel(this),
                    ty = readString(),
                    id = readString(),
                    ts = if (readInt() == 0) null else readLong()
                )
            }
        }

        override fun newArray(size: Int): Array<RequestBoardLaunchRtm?> {
            return arrayOfNulls(size)
        }
    }

}

/*
 * Models a Gson-serialized message that carries a RequestBoardRtmData and has the type tag
 * "rb_upvote" by default. Its parcel layout is sender uid, flagged role, inline data, type, id,
 * then flagged timestamp, and writeToParcel and UpdateVoteRtmCreator must keep that exact order.
 */
package com.dorririx.core.live.data.rtmmodel

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.util.UUID

/**
 * Defaults apply only when an argument is omitted, so each new instance gets a random UUID id and
 * the current millisecond ts. Parcelled copies keep the original values.
 */
@Keep
data class RequestBoardUpdateVoteRtm(
    @SerializedName("cb_uid")
    override val cbUid: String?,
    @SerializedName("cb_role")
    override val cbRole: Int?,
    @SerializedName("data")
    override val data: RequestBoardRtmData,
    @SerializedName("ty")
    override val ty: String? = "rb_upvote",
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
            if (cbRole == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(cbRole)
            }

            // The data is written with no flag because it is non-null, and its own writer decides
            // its internal layout.
            this@RequestBoardUpdateVoteRtm.data.writeToParcel(this, flags)

            writeString(ty)
            writeString(id)

            // When ts is null only a 0 is written, so the creator must read the flag before
            // deciding whether a long follows.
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
        val CREATOR: Parcelable.Creator<RequestBoardUpdateVoteRtm> = UpdateVoteRtmCreator()
    }

    class UpdateVoteRtmCreator: Parcelable.Creator<RequestBoardUpdateVoteRtm> {
        override fun createFromParcel(parcel: Parcel): RequestBoardUpdateVoteRtm {
            return parcel.run {
                // Named arguments are evaluated in the written order, so each read here consumes
                // the parcel in the same sequence writeToParcel produced.
                RequestBoardUpdateVoteRtm(
                    cbUid = readString(),
                    cbRole = if (readInt() == 0) null else readInt(),
                    data = RequestBoardRtmData.CREATOR.createFromParcel(this),
                    ty = readString(),
                    id = readString(),
                    ts = if (readInt() == 0) null else readLong()
                )
            }
        }

        override fun newArray(size: Int): Array<RequestBoardUpdateVoteRtm?> {
            return arrayOfNulls(size)
        }
    }
}

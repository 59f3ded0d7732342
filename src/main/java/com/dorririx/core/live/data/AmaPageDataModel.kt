/*
 * Parcelable, Gson-mapped carrier of a cost, a channel id and a stream id, with value equality
 * over all three. A Parcel is read by position, so writeToParcel and createFromParcel must keep
 * the same field order.
 */
package com.dorririx.core.live.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AmaPageDataModel(
        @SerializedName("cost") val cost: Long?,
        @SerializedName("channelId") val channelId: String?,
        @SerializedName("streamId") val streamId: String?): Parcelable {

    override fun toString(): String {
        return "AmaPageDataModel(cost=$cost, channelId=$channelId, streamId=$streamId)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A Parcel has no nullable long, so an int flag comes first: 0 means null with no long
        // after it, and 1 means a long follows.
        if (cost == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(cost)
        }
        out.writeString(channelId)
        out.writeString(streamId)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AmaPageDataModel) return false

        if (cost != other.cost) return false
        if (channelId != other.channelId) return false
        if (streamId != other.streamId) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines with multiplier 31 and counts null fields as 0, so objects that are equal under
        // equals get equal hashes.
        var result = cost?.hashCode() ?: 0
        result = 31 * result + (channelId?.hashCode() ?: 0)
        result = 31 * result + (streamId?.hashCode() ?: 0)
        return result
    }

    companion object CREATOR : Parcelable.Creator<AmaPageDataModel> {
        override fun createFromParcel(parcel: Parcel): AmaPageDataModel {
            return AmaPageDataModel(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<AmaPageDataModel?> {
            return arrayOfNulls(size)
        }
    }
}

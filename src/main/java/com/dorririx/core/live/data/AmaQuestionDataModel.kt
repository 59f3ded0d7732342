/*
 * Parcelable, Gson-mapped carrier of a question text, a transaction id and a channel id, read from
 * the JSON keys que, tId and channelId. The strings are parcelled in that order, and
 * createFromParcel reads them back in the same order, so the two must change together.
 */
package com.dorririx.core.live.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AmaQuestionDataModel(
        @SerializedName("que") val amaQue: String?,
        @SerializedName("tId") val transactionId: String?,
        @SerializedName("channelId") val channelId: String?) : Parcelable {

    override fun toString(): String {
        return "AmaQuestionDataModel(amaQue=$amaQue, transactionId=$transactionId, channelId=$channelId)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(amaQue)
        out.writeString(transactionId)
        out.writeString(channelId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Equality and hashCode cover all three fields, nulls included, so models with the same three
     * values behave as the same map key.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AmaQuestionDataModel) return false

        if (amaQue != other.amaQue) return false
        if (transactionId != other.transactionId) return false
        if (channelId != other.channelId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = amaQue?.hashCode() ?: 0
        result = 31 * result + (transactionId?.hashCode() ?: 0)
        result = 31 * result + (channelId?.hashCode() ?: 0)
        return result
    }

    companion object CREATOR : Parcelable.Creator<AmaQuestionDataModel> {
        override fun createFromParcel(parcel: Parcel): AmaQuestionDataModel {
            return AmaQuestionDataModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<AmaQuestionDataModel?> {
            return arrayOfNulls(size)
        }
    }
}

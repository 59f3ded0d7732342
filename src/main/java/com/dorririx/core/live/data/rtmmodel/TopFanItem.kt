/*
 * Holds one top-fan entry made of a nullable UserMeta and a nullable FlData, with equality defined
 * over both. Its Parcelable form writes each field as a 1 or 0 presence marker followed by that
 * object's own parcel data.
 */
package com.dorririx.core.live.data.rtmmodel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dorririx.core.gson.BaseModel
import com.dorririx.core.models.Identifiable
import java.util.UUID

class TopFanItem(@SerializedName("user_meta") private val userMeta: UserMeta?, @SerializedName("fl_data") private val flData: FlData?) : BaseModel(), Identifiable, Parcelable {

    /**
     * When there is no user id, this returns a fresh random UUID on every read, so such an item
     * reports a different id each time. The id plays no part in equals or hashCode.
     */
    override val id: String
    get() = userMeta?.id?: UUID.randomUUID().toString()

    fun getUserMeta(): UserMeta? {
        return userMeta
    }

    fun getFlData(): FlData? {
        return flData
    }

    override fun toString(): String {
        return "TopFanItem(userMeta=$userMeta, flData=$flData)"
    }

    override fun hashCode(): Int {
        var result = userMeta?.hashCode() ?: 0
        result = 31 * result + (flData?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopFanItem) return false

        if (userMeta != other.userMeta) return false
        if (flData != other.flData) return false

        return true
    }

    /**
     * Reads markers and objects in the same order writeToParcel writes them, userMeta first and
     * then flData. A 0 marker yields null and consumes no further data for that field.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else UserMeta.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else FlData.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        userMeta?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        flData?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TopFanItem> {
        override fun createFromParcel(parcel: Parcel): TopFanItem {
            return TopFanItem(parcel)
        }

        override fun newArray(size: Int): Array<TopFanItem?> {
            return arrayOfNulls(size)
        }
    }
}

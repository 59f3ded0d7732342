package com.dorririx.platform.live.pitara.presentation.model

import android.os.Parcel
import android.os.Parcelable

/** The free-coins sheet ("pitara") to show over the stream in sight: its title and the coins it holds. */
data class PitaraInfoModel(val title: String?, val coins: Long?) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeValue(coins)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PitaraInfoModel> {
        override fun createFromParcel(source: Parcel) =
            PitaraInfoModel(source.readString(), source.readValue(PitaraInfoModel::class.java.classLoader) as Long?)

        override fun newArray(size: Int) = arrayOfNulls<PitaraInfoModel>(size)
    }
}

/**
 * A pitara of the stream [streamId] offered to the viewer (its sheet opens from the stream's event) or, once the sheet
 * closes, to be closed on the stream: [pitara] is a coin pitara ([PitaraInfoModel]) or a [CouponPitara].
 */
data class PitaraRequestModel(val streamId: String?, val pitara: Parcelable? = null) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(streamId)
        dest.writeParcelable(pitara, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PitaraRequestModel> {
        override fun createFromParcel(source: Parcel) =
            PitaraRequestModel(source.readString(), source.readParcelable(PitaraRequestModel::class.java.classLoader))

        override fun newArray(size: Int) = arrayOfNulls<PitaraRequestModel>(size)
    }
}

/** The free-coins sheet's outcome: the coins the viewer received on the stream [streamId]. */
data class PitaraResponseData(val streamId: String?, val coins: Long?)

/** The sheet shown before the free-coins sheet, of the stream [streamId]. */
data class PrePitaraModel(val streamId: String?) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(streamId)

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PrePitaraModel> {
        override fun createFromParcel(source: Parcel) = PrePitaraModel(source.readString())

        override fun newArray(size: Int) = arrayOfNulls<PrePitaraModel>(size)
    }
}

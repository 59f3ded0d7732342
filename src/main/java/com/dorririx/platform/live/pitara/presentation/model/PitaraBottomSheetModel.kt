/*
 * Parcels the completion sheet's title and coins so the model can travel in a fragment's
 * arguments. createFromParcel reads the fields in write order.
 */
package com.dorririx.platform.live.pitara.presentation.model

import android.os.Parcel
import android.os.Parcelable

/** The pitara's completion sheet: its [title] and the [coins] the viewer won. */
data class PitaraBottomSheetModel(val title: String?, val coins: Long?) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        // writeValue keeps a null coin count null after the round trip, and the completion sheet
        // then shows 0 through its own fallback.
        dest.writeValue(coins)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PitaraBottomSheetModel> {
        override fun createFromParcel(source: Parcel) =
            PitaraBottomSheetModel(source.readString(), source.readValue(PitaraBottomSheetModel::class.java.classLoader) as Long?)

        override fun newArray(size: Int) = arrayOfNulls<PitaraBottomSheetModel>(size)
    }
}

package glance.internal.sdk.config

import android.os.Parcel
import android.os.Parcelable

/** One IMA ad tag of ImaAdContentConfig (written inline in its parcel, read back by CREATOR). */
data class ImaAdTagModel(val adTagUrl: String?) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(adTagUrl)
    }

    companion object CREATOR : Parcelable.Creator<ImaAdTagModel> {
        override fun createFromParcel(parcel: Parcel): ImaAdTagModel = ImaAdTagModel(parcel.readString())
        override fun newArray(size: Int): Array<ImaAdTagModel?> = arrayOfNulls(size)
    }
}

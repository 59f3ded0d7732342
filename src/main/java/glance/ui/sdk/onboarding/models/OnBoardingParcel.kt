package glance.ui.sdk.onboarding.models

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/** Parcels a model as its serialized form, so pages get it back from their arguments. */
abstract class OnBoardingParcel : Parcelable, Serializable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(this)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OnBoardingParcel> {
            override fun createFromParcel(source: Parcel): OnBoardingParcel =
                source.readSerializable() as OnBoardingParcel

            override fun newArray(size: Int): Array<OnBoardingParcel?> = arrayOfNulls(size)
        }
    }
}

package glance.ui.sdk.bubbles.models

import android.os.Parcel
import android.os.Parcelable

/** The loader a CTA sheet shows while its page loads: the CTA's own Lottie animation (customCtaLoader, a URL), else the built-in one. */
class CtaLoaderOptions(val customCtaLoader: String?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(customCtaLoader)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CtaLoaderOptions> {
            override fun createFromParcel(source: Parcel) = CtaLoaderOptions(source.readString())
            override fun newArray(size: Int) = arrayOfNulls<CtaLoaderOptions>(size)
        }
    }
}

/*
 * Holds a call-to-action URL and its label text as a Parcelable, so BundleConfig can write it into
 * its own parcel.
 */
package glance.content.sdk.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class BundleCta(
        val url: String?,
        val text: String?
) : Parcelable {

    /**
     * Reads url and then text, matching the write order. Either one may be null.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(url)
        writeString(text)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BundleCta> = object : Parcelable.Creator<BundleCta> {
            override fun createFromParcel(source: Parcel): BundleCta = BundleCta(source)
            override fun newArray(size: Int): Array<BundleCta?> = arrayOfNulls(size)
        }
    }
}

/*
 * Carries a bundle's id, name, icon URL and two calls to action, and can be passed around as a
 * Parcelable. The parcel constructor must read the fields in exactly the order that writeToParcel
 * writes them, or the values shift.
 */
package glance.content.sdk.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class BundleConfig(
    val id: String?,
    val name: String?,
    val iconUrl: String?,
    val cta: BundleCta?,
    val webCta: Cta?
) : Parcelable {

    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        (if (source.readInt() == 0) null else BundleCta.CREATOR.createFromParcel(source)),
        source.readSerializable() as Cta?
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(name)
        writeString(iconUrl)
        if (cta == null) {
            writeInt(0)
        } else {
            writeInt(1)
            cta.writeToParcel(this, flags)
        }
        // webCta is stored through Java serialization, so it is cast back to Cta when read.
        writeSerializable(webCta)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BundleConfig> = object : Parcelable.Creator<BundleConfig> {
            override fun createFromParcel(source: Parcel): BundleConfig = BundleConfig(source)
            override fun newArray(size: Int): Array<BundleConfig?> = arrayOfNulls(size)
        }
    }
}

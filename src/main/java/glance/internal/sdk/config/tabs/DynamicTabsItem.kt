package glance.internal.sdk.config.tabs

import android.os.Parcel
import android.os.Parcelable
import glance.internal.sdk.commons.proguard.annotation.Keep

/** A tab the remote config adds to the bottom bar (the fields `TabInfoProviderImpl` reads). */
@Keep
data class DynamicTabsItem(
    val tabName: String? = null,
    val tabIconUrl: String? = null,
    val selectedTabIconUrl: String? = null,
    val tabIconSelectedColor: String? = null,
    val pageUrl: String? = null,
    val nativeLoaderHideThreshold: Long? = null,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tabName)
        dest.writeString(tabIconUrl)
        dest.writeString(selectedTabIconUrl)
        dest.writeString(tabIconSelectedColor)
        dest.writeString(pageUrl)
        dest.writeValue(nativeLoaderHideThreshold)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DynamicTabsItem> {
        override fun createFromParcel(parcel: Parcel) = DynamicTabsItem(
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readValue(Long::class.java.classLoader) as Long?,
        )

        override fun newArray(size: Int) = arrayOfNulls<DynamicTabsItem?>(size)
    }
}

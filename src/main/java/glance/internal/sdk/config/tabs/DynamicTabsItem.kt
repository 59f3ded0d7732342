/*
 * Lets a remote-config tab item travel in a Parcel. writeToParcel writes the six strings, then the
 * two optional values, and CREATOR reads them back in that same order, so adding or moving a field
 * means changing both sides together.
 */
package glance.internal.sdk.config.tabs

import android.os.Parcel
import android.os.Parcelable
import glance.internal.sdk.commons.proguard.annotation.Keep

/** A tab the remote config adds to the bottom bar (the fields `TabInfoProviderImpl` reads). */
@Keep
data class DynamicTabsItem(
    val id: String? = null,
    val tabName: String? = null,
    val tabIconUrl: String? = null,
    val selectedTabIconUrl: String? = null,
    val tabIconSelectedColor: String? = null,
    val pageUrl: String? = null,
    val nativeLoaderHideThreshold: Long? = null,
    val useNativeKeyboard: Boolean? = null,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(tabName)
        dest.writeString(tabIconUrl)
        dest.writeString(selectedTabIconUrl)
        dest.writeString(tabIconSelectedColor)
        dest.writeString(pageUrl)
        // The two non-string fields use writeValue so that null stays distinct from 0 and false;
        // writeString already carries a null string.
        dest.writeValue(nativeLoaderHideThreshold)
        dest.writeValue(useNativeKeyboard)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DynamicTabsItem> {
        override fun createFromParcel(parcel: Parcel) = DynamicTabsItem(
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readValue(Long::class.java.classLoader) as Long?,
            parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
        )

        /**
         * Required by Parcelable.Creator for typed arrays; every slot starts as null.
         */
        override fun newArray(size: Int) = arrayOfNulls<DynamicTabsItem?>(size)
    }
}

package glance.ui.sdk.activity.home

import android.os.Parcel
import android.os.Parcelable

/**
 * Settings of the shop tab: whether it is on, the web page it shows, and how that page loads.
 * Parcelable: the tab pager hands it to ShopFragment in its arguments ("glance.shop.config").
 */
data class ShopTabMeta(
    val isEnabled: Boolean,
    val webUrl: String,
    val loadFromCache: Boolean,
    val useNativeKeyboard: Boolean,
    val isVisible: Boolean
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isEnabled) 1 else 0)
        dest.writeString(webUrl)
        dest.writeInt(if (loadFromCache) 1 else 0)
        dest.writeInt(if (useNativeKeyboard) 1 else 0)
        dest.writeInt(if (isVisible) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ShopTabMeta> {
        override fun createFromParcel(source: Parcel) = ShopTabMeta(
            source.readInt() == 1, source.readString() ?: "", source.readInt() == 1, source.readInt() == 1, source.readInt() == 1
        )

        override fun newArray(size: Int) = arrayOfNulls<ShopTabMeta>(size)
    }
}

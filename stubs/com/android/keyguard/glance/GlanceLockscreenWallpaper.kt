// Stand-in for the System UI keyguard's glance wallpaper description (phone-vendor System UI class, not served by a
// registry), shared with System UI through the provider's answer bundle.
package com.android.keyguard.glance

import android.os.Parcel
import android.os.Parcelable

class GlanceLockscreenWallpaper(val id: String, val uri: String, val text: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id); dest.writeString(uri); dest.writeString(text)
    }
}

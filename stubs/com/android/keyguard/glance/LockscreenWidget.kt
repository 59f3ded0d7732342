// Stand-in for the System UI keyguard's glance widget answer (phone-vendor System UI class, not served by a
// registry): what GET_WIDGET_VIEW_V2 hands to System UI.
package com.android.keyguard.glance

import android.os.Parcel
import android.os.Parcelable

class LockscreenWidget(
    val glanceIds: ArrayList<String>,
    val imageUris: ArrayList<String>,
    val widget: RenderLockscreenWidget,
    val expandedWidget: RenderLockscreenWidget,
    val deeplink: String,
    val index: Int,
    val wallpaper: GlanceLockscreenWallpaper,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(glanceIds); dest.writeStringList(imageUris)
        widget.writeToParcel(dest, flags); expandedWidget.writeToParcel(dest, flags)
        dest.writeString(deeplink); dest.writeInt(index); wallpaper.writeToParcel(dest, flags)
    }
}

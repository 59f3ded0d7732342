// Stand-in for the System UI keyguard's rendered glance widget (phone-vendor System UI class, not served by a
// registry): remote views plus their click targets, the image uris still to load per view id, and margins.
package com.android.keyguard.glance

import android.os.Parcel
import android.os.Parcelable
import android.widget.RemoteViews

class RenderLockscreenWidget(
    val views: RemoteViews,
    val clickViewIds: List<Int>,
    val hideViewIds: List<Int>,
    val images: HashMap<Int, String>,
    val margins: IntArray,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        views.writeToParcel(dest, flags)
        dest.writeList(clickViewIds); dest.writeList(hideViewIds); dest.writeMap(images); dest.writeIntArray(margins)
    }
}

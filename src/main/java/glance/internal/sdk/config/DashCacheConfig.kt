package glance.internal.sdk.config

import android.os.Parcel
import android.os.Parcelable

/**
 * Size of the DASH segment cache, handed to the video player fragment in its arguments.
 * Parcelable by hand, as the tree's other Parcelables are.
 */
data class DashCacheConfig(val maxCacheSizeBytes: Long) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeLong(maxCacheSizeBytes)

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<DashCacheConfig> {
        override fun createFromParcel(source: Parcel) = DashCacheConfig(source.readLong())

        override fun newArray(size: Int) = arrayOfNulls<DashCacheConfig>(size)
    }
}

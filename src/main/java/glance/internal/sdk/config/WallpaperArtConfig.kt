/*
 * Carries one optional swipe flag as a Parcelable. createFromParcel mirrors the layout of
 * writeToParcel, so changing either side alone breaks reading.
 */
package glance.internal.sdk.config

import android.os.Parcel
import android.os.Parcelable

import glance.internal.sdk.commons.proguard.annotation.Keep

@Keep
data class WallpaperArtConfig(
    val enabledOnSwipe: Boolean? = ENABLE_DEFAULT
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WallpaperArtConfig> {
            // A marker of 0 gives null and leaves the next int unread; for example, a written
            // false is the ints 1 then 0.
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                WallpaperArtConfig(
                    if (readInt() != 0) readInt() != 0 else null
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<WallpaperArtConfig>(size)
        }

        const val ENABLE_DEFAULT = false
    }

    override fun describeContents() = 0

    // The nullable flag is written as a presence marker followed by its value.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (enabledOnSwipe == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (enabledOnSwipe) 1 else 0)
        }
    }
}

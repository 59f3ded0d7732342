/*
 * Holds a snapshot of lock screen settings that can travel in a Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order. Booleans are written as ints
 * 0 and 1, and the nested LsGlanceOpportunities is preceded by a presence flag.
 */
package glance.sdk.commons.model

import android.os.Parcel
import android.os.Parcelable

import glance.internal.sdk.commons.proguard.annotation.Keep

@Keep
data class LockscreenState(val lsWallpaperMode: Int, val glanceOpportunities: LsGlanceOpportunities?, val ctaVisible: Boolean,
                           val taglineVisible : Boolean, val tappableRibbonOn: Boolean, val swipeToGlanceFeedOn: Boolean, val screenlockType: String?) :
    Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "LockscreenState{lsWallpaperMode=$lsWallpaperMode, glanceOpportunities=$glanceOpportunities, " +
                "ctaVisible=$ctaVisible, taglineVisible=$taglineVisible, tappableRibbonOn=$tappableRibbonOn, " +
                "swipeToGlanceFeedOn=$swipeToGlanceFeedOn, screenlockType=$screenlockType}"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeInt(lsWallpaperMode)
        // A 0 flag means null. Otherwise a 1 is followed by the nested object's own fields.
        if (glanceOpportunities == null) {
            writeInt(0)
        } else {
            writeInt(1)
            glanceOpportunities.writeToParcel(this, flags)
        }
        // On reading, any nonzero int becomes true.
        writeInt(if (ctaVisible) 1 else 0)
        writeInt(if (taglineVisible) 1 else 0)
        writeInt(if (tappableRibbonOn) 1 else 0)
        writeInt(if (swipeToGlanceFeedOn) 1 else 0)
        writeString(screenlockType)
    }

    companion object CREATOR : Parcelable.Creator<LockscreenState> {
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            // Kotlin evaluates constructor arguments left to right, so the reads follow the write
            // order. The flag is read before deciding whether to parse the nested fields.
            LockscreenState(readInt(), if (readInt() == 0) null else LsGlanceOpportunities.createFromParcel(this),
                    readInt() != 0, readInt() != 0, readInt() != 0, readInt() != 0, readString())
        }

        override fun newArray(size: Int): Array<LockscreenState?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Moves five optional numbers and flags plus an optional string through a Parcel. writeToParcel
 * writes the fields in declaration order, and the nested creator reads them back by position in
 * that same order. Any field that is added, removed or reordered must therefore change in both
 * places, or every later field is misread. Flags travel as ints: glanceSdkPrevState = false is
 * written as the pair 1, 0, and null is written as a single 0.
 */
package com.selrofen.app.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class, whose CREATOR is looked up by
 * name at runtime.
 */
@Keep
data class SyncSystemUiData(
    var glanceSystemUiPrevState: Int? = null,
    var showOnLsSystemUiPrevState: Int? = null,
    var glanceSdkPrevState: Boolean? = null,
    var hasUserEnabledPhotoRotation: Boolean? = null,
    var isPwTaglineEnabled: Boolean? = null,
    var systemUiType: String? = null,
) : Parcelable {
    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    // Each nullable number or flag is preceded by a presence marker (0 = null, 1 = present).
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val glanceSystemUiPrevState = this.glanceSystemUiPrevState
        if (glanceSystemUiPrevState == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(glanceSystemUiPrevState)
        }
        val showOnLsSystemUiPrevState = this.showOnLsSystemUiPrevState
        if (showOnLsSystemUiPrevState == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(showOnLsSystemUiPrevState)
        }
        val glanceSdkPrevState = this.glanceSdkPrevState
        if (glanceSdkPrevState == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (glanceSdkPrevState) 1 else 0)
        }
        val hasUserEnabledPhotoRotation = this.hasUserEnabledPhotoRotation
        if (hasUserEnabledPhotoRotation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (hasUserEnabledPhotoRotation) 1 else 0)
        }
        val isPwTaglineEnabled = this.isPwTaglineEnabled
        if (isPwTaglineEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isPwTaglineEnabled) 1 else 0)
        }
        // No marker is needed here, since writeString stores null itself and readString returns it
        // as null.
        dest.writeString(systemUiType)
    }

    class SyncSystemUiDataParcelCreator : Parcelable.Creator<SyncSystemUiData> {
        /**
         * Arguments are evaluated left to right, so each marker is read just before its value. A
         * nonzero marker counts as present and a nonzero value counts as true.
         */
        override fun createFromParcel(parcel: Parcel): SyncSystemUiData =
            SyncSystemUiData(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
            )

        override fun newArray(size: Int): Array<SyncSystemUiData?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which Parcel needs in order to rebuild
         * the object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SyncSystemUiData> = SyncSystemUiDataParcelCreator()
    }
}

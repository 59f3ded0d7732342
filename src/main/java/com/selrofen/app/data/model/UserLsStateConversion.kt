/*
 * Moves five optional ints, one optional flag and an optional string through a Parcel.
 * writeToParcel writes them in declaration order, and the nested creator reads them back purely by
 * position. A field added, removed or reordered must therefore change in both places. For example,
 * with glanceState = 2 and everything else null, the parcel starts 1, 2, followed by a single 0
 * for each later number or flag.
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
data class UserLsStateConversion(
    var glanceState: Int? = null,
    var showOnLsState: Int? = null,
    var swipeLeftGestureState: Int? = null,
    var systemUiVersion: Int? = null,
    var hasUserEnabledPhotoRotation: Boolean? = null,
    var systemUiType: String? = null,
    var lsStateFromBackend: Int? = null,
) : Parcelable {
    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    // Each nullable number or flag is preceded by a presence marker (0 = null, 1 = present).
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val glanceState = this.glanceState
        if (glanceState == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(glanceState)
        }
        val showOnLsState = this.showOnLsState
        if (showOnLsState == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(showOnLsState)
        }
        val swipeLeftGestureState = this.swipeLeftGestureState
        if (swipeLeftGestureState == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(swipeLeftGestureState)
        }
        val systemUiVersion = this.systemUiVersion
        if (systemUiVersion == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(systemUiVersion)
        }
        val hasUserEnabledPhotoRotation = this.hasUserEnabledPhotoRotation
        if (hasUserEnabledPhotoRotation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (hasUserEnabledPhotoRotation) 1 else 0)
        }
        // The string sits between the flag and the last number without a marker, because
        // writeString stores null itself.
        dest.writeString(systemUiType)
        // This value comes after the string, so the creator's final argument reads it last to
        // match.
        val lsStateFromBackend = this.lsStateFromBackend
        if (lsStateFromBackend == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(lsStateFromBackend)
        }
    }

    class UserLsStateConversionParcelCreator : Parcelable.Creator<UserLsStateConversion> {
        /**
         * Arguments are evaluated left to right, so each marker is read just before its value. A
         * nonzero marker counts as present, and for the flag a nonzero value counts as true.
         */
        override fun createFromParcel(parcel: Parcel): UserLsStateConversion =
            UserLsStateConversion(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<UserLsStateConversion?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which Parcel needs in order to rebuild
         * the object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UserLsStateConversion> = UserLsStateConversionParcelCreator()
    }
}

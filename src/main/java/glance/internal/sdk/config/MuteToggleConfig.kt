/*
 * Holds two optional mute settings and parcels them so that null survives the round trip, writing
 * a presence flag before each value.
 */
package glance.internal.sdk.config

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class MuteToggleConfig(
    val isBottomMuteEnabled: Boolean? = null,
    val toggleMuteNudgeTimer: Int? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MuteToggleConfig> = object : Parcelable.Creator<MuteToggleConfig> {
            override fun createFromParcel(parcel: Parcel): MuteToggleConfig {
                return MuteToggleConfig(
                    isBottomMuteEnabled = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    toggleMuteNudgeTimer = if (parcel.readInt() != 0) parcel.readInt() else null
                )
            }

            override fun newArray(size: Int): Array<MuteToggleConfig?> {
                return arrayOfNulls(size)
            }
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) { dest.run {
        // A non-null field writes 1 and then its value, while null writes only 0. For example,
        // (true, null) becomes the ints 1, 1, 0.
        isBottomMuteEnabled?.let {
            writeInt(1)
            writeInt(if (it) 1 else 0)
        } ?: writeInt(0)

        toggleMuteNudgeTimer?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)

    } }
}

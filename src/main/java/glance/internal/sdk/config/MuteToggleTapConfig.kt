/*
 * Holds three optional mute-toggle settings and carries them through a Parcel. writeToParcel
 * writes, for each field in declaration order, an int flag (0 absent, 1 present) and then the
 * value only when present. createFromParcel reads back in that same order, so the two methods must
 * change together.
 */
package glance.internal.sdk.config

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class MuteToggleTapConfig(
    val isMuteToggleTapEnabled: Boolean? = null,
    val showMuteToggleNudge: Boolean? = null,
    val muteToggleNudgeDurationMillis: Int? = null,
) : Parcelable {
    // Each nullable value is written as a presence flag followed by the value.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (isMuteToggleTapEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The Boolean is stored as 1 or 0.
            dest.writeInt(if (isMuteToggleTapEnabled) 1 else 0)
        }
        if (showMuteToggleNudge == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (showMuteToggleNudge) 1 else 0)
        }
        if (muteToggleNudgeDurationMillis == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(muteToggleNudgeDurationMillis)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MuteToggleTapConfig> {
        override fun createFromParcel(parcel: Parcel): MuteToggleTapConfig {
            // Named arguments are evaluated in the order written. For example, a null first field
            // wrote a single 0, so the next readInt is the second field's flag.
            return MuteToggleTapConfig(
                isMuteToggleTapEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                showMuteToggleNudge = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                muteToggleNudgeDurationMillis = if (parcel.readInt() != 0) parcel.readInt() else null,
            )
        }

        override fun newArray(size: Int): Array<MuteToggleTapConfig?> {
            return arrayOfNulls(size)
        }
    }
}

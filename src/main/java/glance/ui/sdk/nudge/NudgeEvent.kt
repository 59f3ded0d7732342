/*
 * Parcelable data holder for a nudge. writeToParcel writes id, glanceId, a presence flag followed
 * by position, and then nudgeItem. CREATOR reads these back in the same order.
 */
package glance.ui.sdk.nudge

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import glance.internal.sdk.config.NudgeItem

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class NudgeEvent(
    val id: Int,
    var glanceId: String? = null,
    var position: Int? = -1,
    var nudgeItem: NudgeItem? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.id)
        out.writeString(this.glanceId)
        // The flag lets a null position survive the round trip. For example, position 3 writes 1
        // then 3, while null writes only 0.
        if (position == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.position!!)
        }
        out.writeParcelable(this.nudgeItem, flags)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<NudgeEvent> = object : Parcelable.Creator<NudgeEvent> {
            override fun createFromParcel(parcel: Parcel): NudgeEvent {
                // Kotlin evaluates the arguments left to right, matching the write order;
                // reordering them would misread the parcel.
                return NudgeEvent(parcel.readInt(),parcel.readString(), if(parcel.readInt() == 0) null else parcel.readInt(), parcel.readParcelable(NudgeEvent::class.java.classLoader))
            }

            override fun newArray(size: Int): Array<NudgeEvent?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Holds trigger settings parsed from JSON, with unknown keys ignored, and makes them Parcelable.
 * The secondary constructor and writeToParcel must stay in lockstep. Each field is written as a
 * presence int followed by its value, in declaration order, and is read back in that same order.
 * CREATOR hands each parcel to that constructor.
 */
package glance.internal.sdk.transport.rest.api.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
data class TriggerPointResponse(
        @JsonProperty("renderPercentage")
        val renderPercentage: Int? = -1,

        @JsonProperty("renderDurationMs")
        val renderDurationMs: Long? = -1L,

        @JsonProperty("showOnLike")
        val showOnLike:Boolean?= false,

        @JsonProperty("showOnVideoComplete")
        val showOnVideoComplete: Boolean?= true
): Parcelable {
    // Each nullable value is preceded by a presence flag (0 = null, 1 = value follows)
    constructor(parcel: Parcel) : this(
            renderPercentage = if (parcel.readInt() == 0) null else parcel.readInt(),
            renderDurationMs = if (parcel.readInt() == 0) null else parcel.readLong(),
            showOnLike = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            showOnVideoComplete = if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    /**
     * Writes the fields in declaration order. For example, renderPercentage = 50 writes 1 and then
     * 50, while null writes only 0, so the reader skips reading a value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (renderPercentage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(renderPercentage)
        }
        if (renderDurationMs == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The duration is written as a long to match the reader's readLong. Writing an int
            // here would misalign every field after it.
            dest.writeLong(renderDurationMs)
        }
        if (showOnLike == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Booleans are written as ints (1 or 0), because the reader maps any non-zero int back
            // to true.
            dest.writeInt(if (showOnLike) 1 else 0)
        }
        if (showOnVideoComplete == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (showOnVideoComplete) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TriggerPointResponse> {
        override fun createFromParcel(parcel: Parcel): TriggerPointResponse {
            return TriggerPointResponse(parcel)
        }

        override fun newArray(size: Int): Array<TriggerPointResponse?> {
            return arrayOfNulls(size)
        }
    }
}

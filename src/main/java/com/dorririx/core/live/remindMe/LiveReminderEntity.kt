/*
 * Holds a reminder for a streamer at a scheduled time as a Parcelable. It writes id, streamerId
 * and scheduledTime in that order, and CREATOR reads them back in the same order to rebuild an
 * equal instance.
 */
package com.dorririx.core.live.remindMe

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class LiveReminderEntity(
    val id: Int = 0,
    val streamerId: String,
    val scheduledTime: Long
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(streamerId)
        dest.writeLong(scheduledTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveReminderEntity> {

        /**
         * The !! throws if the parcel holds a null string at this position, so a rebuilt instance
         * always has a non-null streamerId.
         */
        override fun createFromParcel(source: Parcel): LiveReminderEntity {
            return LiveReminderEntity(
                source.readInt(),
                source.readString()!!,
                source.readLong()
            )
        }

        override fun newArray(size: Int): Array<LiveReminderEntity?> {
            return arrayOfNulls(size)
        }
    }
}

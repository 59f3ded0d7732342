package glance.internal.sdk.config

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * A global nudge of the content config, as the nudge store serves it to the highlights feed.
 * Parcelable by hand (NudgeEvent parcels it): the nullable fields go through writeValue/readValue,
 * in the same order both ways; its meta as JSON.
 */
data class NudgeItem(
    val id: Int,
    val nudgeType: Int? = null,
    val priority: Int? = null,
    val position: Int? = null,
    val frequency: Int? = null,
    val maxCapping: Int? = null,
    val expireAt: Long? = null,
    var nudgePageShow: Int? = null,
    val nudgeMeta: NudgeMetaResponse? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeValue(nudgeType)
        out.writeValue(priority)
        out.writeValue(position)
        out.writeValue(frequency)
        out.writeValue(maxCapping)
        out.writeValue(expireAt)
        out.writeValue(nudgePageShow)
        out.writeString(nudgeMeta?.let { Gson().toJson(it) })
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NudgeItem> = object : Parcelable.Creator<NudgeItem> {
            override fun createFromParcel(parcel: Parcel): NudgeItem {
                val loader = NudgeItem::class.java.classLoader
                return NudgeItem(
                    parcel.readInt(),
                    parcel.readValue(loader) as Int?,
                    parcel.readValue(loader) as Int?,
                    parcel.readValue(loader) as Int?,
                    parcel.readValue(loader) as Int?,
                    parcel.readValue(loader) as Int?,
                    parcel.readValue(loader) as Long?,
                    parcel.readValue(loader) as Int?,
                    parcel.readString()?.let { Gson().fromJson(it, NudgeMetaResponse::class.java) },
                )
            }

            override fun newArray(size: Int): Array<NudgeItem?> = arrayOfNulls(size)
        }
    }
}

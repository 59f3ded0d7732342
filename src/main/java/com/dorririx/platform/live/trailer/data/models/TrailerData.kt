package com.dorririx.platform.live.trailer.data.models

import android.os.Parcel
import android.os.Parcelable

/**
 * An upcoming stream's trailer card: the stream ([streamId], [channelId], [title]), its host ([userName],
 * [userImageUrl]), when it goes live ([liveStartTime], ms; null or 0: not known) and its trailer clip ([contextTrailer]).
 * The trailer preview gets it as an argument.
 */
data class TrailerData(
    val streamId: String?,
    val channelId: String?,
    val title: String?,
    val userName: String?,
    val userImageUrl: String?,
    val liveStartTime: Long?,
    val contextTrailer: ContextTrailer?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(streamId)
        out.writeString(channelId)
        out.writeString(title)
        out.writeString(userName)
        out.writeString(userImageUrl)
        out.writeValue(liveStartTime)
        out.writeParcelable(contextTrailer, flags)
    }

    companion object CREATOR : Parcelable.Creator<TrailerData> {
        private val loader = TrailerData::class.java.classLoader

        override fun createFromParcel(parcel: Parcel) = TrailerData(parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readValue(loader) as Long?,
            parcel.readParcelable(loader))

        override fun newArray(size: Int): Array<TrailerData?> = arrayOfNulls(size)
    }
}

/** The trailer clip of an upcoming stream: its id, its still ([thumbnailUrl]) and its video ([videoData]). */
data class ContextTrailer(val id: String?, val thumbnailUrl: String?, val videoData: TrailerVideoData?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(thumbnailUrl)
        out.writeParcelable(videoData, flags)
    }

    companion object CREATOR : Parcelable.Creator<ContextTrailer> {
        override fun createFromParcel(parcel: Parcel) = ContextTrailer(parcel.readString(), parcel.readString(),
            parcel.readParcelable(TrailerVideoData::class.java.classLoader))

        override fun newArray(size: Int): Array<ContextTrailer?> = arrayOfNulls(size)
    }
}

/** A trailer clip's renditions: progressive [urls] by quality (best first) and its adaptive stream [hlsUrl]. */
data class TrailerVideoData(val urls: List<String>, val hlsUrl: String?) : Parcelable {
    /** The rendition at [index] (the last one past the end); the HLS stream instead where [preferHls] and it has one. */
    fun getVideoUrl(index: Int, preferHls: Boolean): String? =
        if (preferHls && hlsUrl != null) hlsUrl else urls.getOrNull(index.coerceAtMost(urls.size - 1)) ?: hlsUrl

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(urls)
        out.writeString(hlsUrl)
    }

    companion object CREATOR : Parcelable.Creator<TrailerVideoData> {
        override fun createFromParcel(parcel: Parcel) = TrailerVideoData(parcel.createStringArrayList().orEmpty(), parcel.readString())

        override fun newArray(size: Int): Array<TrailerVideoData?> = arrayOfNulls(size)
    }
}

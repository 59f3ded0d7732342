/*
 * Holds the optional ids and flags of the live pager, which buildPagerRequest passes into each web
 * and explore tab. Every field crosses a Parcel through writeValue and readValue, so nulls survive
 * the round trip.
 */
package com.dorririx.platform.rsdk.util

import android.os.Parcel
import android.os.Parcelable

data class LivePagerState(
    val channelId: String? = null,
    val streamId: String? = null,
    val urlEndPoint: String? = null,
    val pointToBff: Boolean? = false,
    val sessionId: String? = null,
    val entrySourceVibe: String? = null,
    val showType: String? = null,
    val fetchFromLocal: Boolean? = false,
    val playUrl: String? = null,
    val isLive: Boolean? = null,
    val sectionId: String? = null,
    val section: String? = null,
    val tileRank: String? = null,
    val sectionRank: String? = null,
    val isForYouSelected: Boolean? = false,
    val isNonVibe: Boolean? = false
): Parcelable {
    // Written by hand as the parcelize plugin would: each field in declaration order.
    override fun describeContents() = 0

    /**
     * writeValue tags each value with its type. This lets null and the Boolean fields read back as
     * written, even though the constructor defaults some of them to false.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(channelId)
        dest.writeValue(streamId)
        dest.writeValue(urlEndPoint)
        dest.writeValue(pointToBff)
        dest.writeValue(sessionId)
        dest.writeValue(entrySourceVibe)
        dest.writeValue(showType)
        dest.writeValue(fetchFromLocal)
        dest.writeValue(playUrl)
        dest.writeValue(isLive)
        dest.writeValue(sectionId)
        dest.writeValue(section)
        dest.writeValue(tileRank)
        dest.writeValue(sectionRank)
        dest.writeValue(isForYouSelected)
        dest.writeValue(isNonVibe)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LivePagerState> = object : Parcelable.Creator<LivePagerState> {
            override fun createFromParcel(parcel: Parcel): LivePagerState {
                // Each call infers T from the constructor parameter in that position.
                fun <T> read(): T? = @Suppress("UNCHECKED_CAST") (parcel.readValue(LivePagerState::class.java.classLoader) as T?)
                // The sixteen reads fill the constructor in declaration order, so adding, removing
                // or reordering a field means changing writeToParcel and this call together.
                return LivePagerState(read(), read(), read(), read(), read(), read(), read(), read(), read(), read(), read(), read(), read(), read(), read(), read())
            }

            override fun newArray(size: Int): Array<LivePagerState?> = arrayOfNulls(size)
        }
    }
}

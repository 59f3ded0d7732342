package com.dorririx.platform.rsdk.util

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every field has a default, so LivePagerState() is a valid empty state. Most flags default to
 * false, but isLive defaults to null.
 */
@Parcelize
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
): Parcelable

package com.dorririx.platform.feed.data.source

import android.app.Activity
import kotlinx.coroutines.flow.MutableStateFlow

/** The viewer's follow states as the live screens change them: host id to following, null before any change. */
object FollowDataSource {
    val followStateFlow = MutableStateFlow<Map<String, Boolean>?>(null)

    /** A follow state the viewer has: whether they follow [isFollowing]. */
    class FollowInfo(val isFollowing: Boolean)

    /** The viewer's follow state of [userId]; null when not known. */
    fun getFollowInfo(userId: String?): FollowInfo? = followStateFlow.value?.get(userId)?.let { FollowInfo(it) }

    /** The viewer (signed in, from [activity]'s live screens) follows [userId] or stops ([follow]) from [source]. */
    fun toggleFollow(activity: Activity, userId: String, follow: Boolean, fromLive: Boolean, source: String) {
        followStateFlow.value = followStateFlow.value.orEmpty() + (userId to follow)
    }
}

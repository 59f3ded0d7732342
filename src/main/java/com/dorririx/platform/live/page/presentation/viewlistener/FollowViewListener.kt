package com.dorririx.platform.live.page.presentation.viewlistener

import android.content.Context

/** A host's follow button: [userId] is followed (or unfollowed) from [followMode], [onFollow] running on a follow. */
interface FollowViewListener {
    fun followUser(context: Context, userId: String?, userName: String?, followMode: String?, cohortType: Int?, onFollow: (() -> Unit)?)
}

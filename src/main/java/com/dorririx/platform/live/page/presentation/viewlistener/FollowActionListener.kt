/*
 * Logs a follow or unfollow action for the live page, then hands the action to the page's shared
 * liveFollowListener. Logging is skipped when userId equals the current session's user id. The
 * hand-off at the end happens in every case.
 */
package com.dorririx.platform.live.page.presentation.viewlistener

import android.content.Context
import com.dorririx.core.util.AppSession
import com.dorririx.platform.feed.data.source.FollowDataSource
import com.dorririx.platform.live.page.domain.datalistener.NavigationDataListener

class FollowActionListener(
    private val livePageViewListener: LivePageViewListenerImp,
    private val navigationDataListener: NavigationDataListener,
) : FollowViewListener {
    override fun onFollowAction(
        context: Context,
        userId: String?,
        name: String?,
        source: String?,
        position: Int?,
        callback: () -> Unit
    ) {
        if(userId != AppSession.getInstance().userId) {
            // With no follow info for userId, isFollowing falls back to true, so the action is
            // logged as isFollow = false. A user recorded as not following is logged with isFollow
            // = true. Both branches pass the same swipe and show counts.
            var isFollowing = FollowDataSource.getFollowInfo(userId)?.isFollowing ?: true
            navigationDataListener.let {
                val logger = it.logger
                // The branch is chosen by !isFollowing. With a logger present, both branches
                // need a non-null userId.
                if (!isFollowing) {
                    logger ?.logFollowAction(
                        userId = userId!!,
                        isFollow = true,
                        source = source,
                        swipeCount = it.getSwipeCount(),
                        showCount = it.getShowCount()
                    )
                } else {
                    logger ?.logFollowAction(
                        userId = userId!!,
                        isFollow = false,
                        source = source,
                        swipeCount = it.getSwipeCount(),
                        showCount = it.getShowCount()
                    )
                }
            }
        }
        // Runs after logging and outside the self-check, with all arguments forwarded unchanged.
        livePageViewListener.liveFollowListener.onFollowAction(context, userId, name, source, position, callback)
    }
}

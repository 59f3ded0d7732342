package com.dorririx.platform.navigation.domain.datalistener

import android.app.Activity
import android.content.Context
import com.dorririx.platform.feed.data.source.FollowDataSource
import com.dorririx.platform.live.page.domain.LiveImp
import com.dorririx.platform.navigation.presentation.util.NavigationAction

/** A navigation page's data side as its view listener reaches it: the follow logger, the follow itself, the view's actions. */
abstract class NavigationDataListenerImp {
    /** Where the page's follow taps are logged; none unless the page has a logger. */
    open val navigationLogger: LiveImp? get() = null

    /** The viewer follows [userId] when [isFollowing] is false, else stops (an unknown state counts as following). */
    fun trackFollow(context: Context, userId: String?, isFollowing: Boolean?, cohortType: String) {
        userId ?: return
        (context as? Activity)?.let { FollowDataSource.toggleFollow(it, userId, !(isFollowing ?: true), true, cohortType) }
    }

    /** Runs the [action] the page's view handed on, with its [requestCode]. */
    fun handleAction(requestCode: Int, action: NavigationAction) = action.perform(requestCode)
}

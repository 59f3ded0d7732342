/*
 * Bridges comment and chat callbacks to navigation, login gating and analytics for the live page.
 * Each logging method reads the live story details from navigationDataListener's widget state at
 * call time. Stream and channel ids are therefore null when no widget config or story is present,
 * and nothing is logged when logger is null.
 */
package com.dorririx.platform.live.page.presentation.viewlistener

import com.dorririx.core.live.comment.presentation.CommentViewListener
import com.dorririx.core.util.AppSession
import com.dorririx.platform.live.page.domain.datalistener.NavigationDataListener
import com.dorririx.platform.live.page.presentation.fragment.NavigationView

class CommentListener(
    private val livePageViewListener: LivePageViewListenerImp,
    private val navigationDataListener: NavigationDataListener,
    private val navigationView: NavigationView
) : CommentViewListener {
    override fun onCommentPosted(comment: String?) {
        // The comment value is used as a user id and compared with the current session's user id.
        // When it is not null and differs, it is opened as a profile and logged as a comment click
        // with source "comment". A null value or the user's own id does nothing.
        if (comment != null && comment != AppSession.getInstance().getUserId()) {
            livePageViewListener.livePageNavigator.openProfile(comment)
            with(navigationDataListener) {
                val storyDet = widgetState.widgetConfig?.liveStoryDet
                logger?.logCommentClick(
                    message = comment,
                    streamId = storyDet?.streamId,
                    channelId = storyDet?.channelId,
                    messageSource = "comment"
                )
            }
        }
    }

    override fun onChatMessage(msg: String) {
        with(navigationDataListener) {
            val storyDet = widgetState.widgetConfig?.liveStoryDet
            logger?.logQuestion(
                streamId = storyDet?.streamId,
                channelId = storyDet?.channelId,
                questionText = msg
            )
        }
    }

    override fun onStreamOpened() {
        with(navigationDataListener) {
            val storyDet = widgetState.widgetConfig?.liveStoryDet
            logger?.logStreamOpened(
                streamId = storyDet?.streamId,
                channelId = storyDet?.channelId
            )
        }
    }

    override fun onStreamClosed() {
        with(navigationDataListener) {
            val storyDet = widgetState.widgetConfig?.liveStoryDet
            logger?.logStreamClosed(
                streamId = storyDet?.streamId,
                channelId = storyDet?.channelId
            )
        }
    }

    /**
     * The callback is passed on unchanged to runWithLoginCheck rather than invoked directly.
     */
    override fun onActionRequested(callback: () -> Unit) {
        navigationView.runWithLoginCheck(callback)
    }
}

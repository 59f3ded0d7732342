/*
 * Turns events from the recorded live comment view into navigator calls and analytics logs. Every
 * handler reads the stream and channel ids from the widget config held by liveStoryUseCase at call
 * time, which RecordedLiveViewListener sets when a config is selected, so the ids are null until
 * one is chosen.
 */
package com.dorririx.platform.live.page.presentation.viewlistener

import com.dorririx.core.live.comment.presentation.CommentViewListener
import com.dorririx.core.util.AppSession
import com.dorririx.platform.live.page.domain.datalistener.NavigationDataListener
import com.dorririx.platform.live.page.presentation.fragment.NavigationView

class RecordedLiveCommentListener(
    val viewListenerImp: LivePageViewListenerImp,
    val navigationDataListener: NavigationDataListener,
    val navigationView: NavigationView
) : CommentViewListener {

    /**
     * A null comment is dropped, and text equal to the session's user id is neither shown nor
     * logged.
     */
    override fun onComment(s: String?) {
        s?.let {
            if (s != AppSession.instance.userId) {
                viewListenerImp.livePageNavigator.showComment(s)
                val liveLogger = navigationDataListener.liveLogger
                val widgetConfig = navigationDataListener.liveStoryUseCase.widgetConfig
                val streamId = widgetConfig?.liveStoryDet?.streamId
                val channelId = widgetConfig?.liveStoryDet?.channelId
                // Logs the comment text under the action type comment.
                liveLogger?.logComment(it, streamId, channelId, "comment")
            }
        }
    }

    override fun onMessage(msg: String) {
        val liveLogger = navigationDataListener.liveLogger
        val widgetConfig = navigationDataListener.liveStoryUseCase.widgetConfig
        val streamId = widgetConfig?.liveStoryDet?.streamId
        val channelId = widgetConfig?.liveStoryDet?.channelId
        liveLogger?.logMessage(streamId, channelId, msg)
    }

    override fun onStreamTap() {
        val liveLogger = navigationDataListener.liveLogger
        val widgetConfig = navigationDataListener.liveStoryUseCase.widgetConfig
        val streamId = widgetConfig?.liveStoryDet?.streamId
        val channelId = widgetConfig?.liveStoryDet?.channelId
        liveLogger?.logStreamTap(streamId, channelId)
    }

    override fun onStreamEnd() {
        val liveLogger = navigationDataListener.liveLogger
        val widgetConfig = navigationDataListener.liveStoryUseCase.widgetConfig
        val streamId = widgetConfig?.liveStoryDet?.streamId
        val channelId = widgetConfig?.liveStoryDet?.channelId
        liveLogger?.logStreamEnd(streamId, channelId)
    }

    /**
     * Stores the action on the navigation view as its dismiss action; a null action is passed
     * through as is.
     */
    override fun onDismissRequest(action: (() -> Unit)?) {
        navigationView.setOnDismissAction(action)
    }
}

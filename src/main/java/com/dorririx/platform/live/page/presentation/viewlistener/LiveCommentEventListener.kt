/*
 * When a comment is sent, opens the commenter's profile through the page navigator, then records a
 * comment action with the current stream's ids. Unlike its siblings, it requires the concrete
 * LivePageViewListenerImp rather than the interface type.
 */
package com.dorririx.platform.live.page.presentation.viewlistener

import com.dorririx.core.live.comment.presentation.LiveCommentListener
import com.dorririx.platform.di.PlatformComponentHolder
import com.dorririx.platform.di.PlatformComponent
import com.dorririx.platform.live.page.domain.datalistener.NavigationDataListener

internal class LiveCommentEventListener (
    private val livePageViewListener: LivePageViewListenerImp,
    private val navigationDataListener: NavigationDataListener
) : LiveCommentListener {

    override fun onCommentSent(
        stid: String?,
        chid: String?,
        senderId: String?,
        senderName: String?,
        msgId: String?
    ) {
        // The viewer's own user id comes from the global component holder. The as cast throws if
        // that holder holds another type.
        livePageViewListener.livePageNavigator.openCommenterProfile(
            stid,
            chid,
            senderId,
            senderName,
            (PlatformComponentHolder.component as PlatformComponent).userSessionProvider().userId()
        )
        // Stream and channel ids come from the page's widget config, not from the callback's stid
        // and chid. Both are null when no config is set.
        val streamDetails = navigationDataListener.pageData.widgetConfig?.liveStoryDet
        val liveLogger = navigationDataListener.liveLogger
        liveLogger?.logCommentAction(msgId, streamDetails?.streamId, streamDetails?.channelId)
    }

}

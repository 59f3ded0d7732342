/*
 * Sends a comment from the recorded live view through the page navigator, then logs the send with
 * the current widget config's ids.
 */
package com.dorririx.platform.live.page.presentation.viewlistener

import com.dorririx.core.live.comment.presentation.LiveCommentListener
import com.dorririx.platform.di.PlatformComponent
import com.dorririx.platform.di.PlatformComponentHolder
import com.dorririx.platform.live.page.domain.datalistener.NavigationDataListener

class RecordedLiveCommentSender(
    val viewListenerImp: LivePageViewListenerImp,
    val navigationDataListener: NavigationDataListener
) : LiveCommentListener {
    override fun onSendComment(
        text: String?,
        sdkUserId: String?,
        sdkAppId: String?,
        secondaryId: String?,
        streamId: String?
    ) {
        // The last argument is the session provider's user id, not the streamId parameter; the
        // cast throws if the component holder holds another type.
        viewListenerImp.livePageNavigator.sendComment(text, sdkUserId, sdkAppId, secondaryId, (PlatformComponentHolder.instance.component as PlatformComponent).getSessionProvider().getUserId())
        val liveLogger=navigationDataListener.liveLogger
        val widgetConfig = navigationDataListener.liveStoryUseCase.widgetConfig
        // chId holds the config's stream id and chNId its channel id; the streamId parameter goes
        // first.
        val chId=widgetConfig?.liveStoryDet?.streamId
        val chNId=widgetConfig?.liveStoryDet?.channelId
        liveLogger?.logSendComment(streamId,chId,chNId)
    }
}

/*
 * Turns comment-suggestion UI callbacks into analytics events. A suggestion click or send becomes
 * an ActionEvent, and a suggestion impression becomes an ImpressionEvent. Each event is handed to
 * the logger's analytics manager. All three tracking handlers read the logger and the current
 * stream id from the injected NavigationDataListener, and none of them does anything when that
 * logger is null.
 */
package com.dorririx.platform.live.page.presentation.viewlistener

import com.dorririx.analytics_api.data.events.ActionEvent
import com.dorririx.analytics_api.data.events.ImpressionEvent
import com.dorririx.platform.live.attendees.presentation.listeners.SuggestedCommentListener
import com.dorririx.platform.live.comment_suggestions.data.SuggestedCommentModel
import com.dorririx.platform.live.page.domain.datalistener.NavigationDataListener

class CommentSuggestionListener(private val navigationDataListener: NavigationDataListener) : SuggestedCommentListener {
    /**
     * Hiding the suggestions records no event.
     */
    override fun onSuggestionsHidden() {}

    override fun onCommentSuggestionClick(commentText: SuggestedCommentModel?, groupId: String?) {

        // The event is built and tracked only inside this block, so a null liveLogger means
        // nothing is sent.
        navigationDataListener.liveLogger?.let {
            val commentId = commentText?.id

            val streamId = navigationDataListener.liveStoryUseCase.widgetConfig?.liveStoryDet?.streamId

            val type = "click"
            val screen = "live"
            // The map holds non-null Any values, so each missing id becomes an empty string; a
            // null groupId, for example, is sent as group_id "".
            val data = hashMapOf<String, Any>("comment_id" to (commentId
                    ?: ""), "stid" to (streamId ?: ""), "group_id" to (groupId ?: ""))
            val category = "comment_suggestions"
            val subCategory = "live_feed"
            // Besides the "stid" map entry, the stream id is also passed positionally and may be
            // null here; the session id comes from the logger's common params.
            val event = ActionEvent(
                type,
                screen,
                it.prepareParams(data),
                category,
                subCategory,
                streamId,
                null,
                it.getCommonParams().sessionId
            )
            it.getAnalyticsManager().trackEvent(event)
        }

    }


    /**
     * Unlike clicks and sends, impressions use screen live_tab and sub-category live_stream, and
     * they carry no comment id.
     */
    override fun onLiveImpression(groupId: String?) {

        navigationDataListener.liveLogger?.let {
            val stream_id =
                navigationDataListener.liveStoryUseCase.widgetConfig?.liveStoryDet?.streamId

            val datap = hashMapOf<String, Any>("group_id" to (groupId ?: ""),"stid" to (stream_id ?: ""))

            val event = ImpressionEvent(
                type = "impression",
                screen = "live_tab",
                data = it.prepareParams(datap),
                category = "comment_suggestions",
                subCategory = "live_stream",
                sessionId = it.getCommonParams().sessionId
            )

            it.getAnalyticsManager().trackEvent(event)
        }
    }

    /**
     * Builds the same payload as a click and differs only in the type "sent"; a null suggestion
     * gives comment_id "".
     */
    override fun onCommentSuggestionSent(commentText: SuggestedCommentModel?, groupId: String?) {

        navigationDataListener.liveLogger?.let {
            val commentId = commentText?.id
            val streamId = navigationDataListener.liveStoryUseCase.widgetConfig?.liveStoryDet?.streamId

            val type = "sent"
            val screen = "live"

            val data = hashMapOf<String, Any>("comment_id" to (commentId
                    ?: ""), "stid" to (streamId ?: ""), "group_id" to (groupId ?: ""))
            val category = "comment_suggestions"
            val subCategory = "live_feed"
            val event = ActionEvent(
                type,
                screen,
                it.prepareParams(data),
                category,
                subCategory,
                streamId,
                null,
                it.getCommonParams().sessionId
            )
            it.getAnalyticsManager().trackEvent(event)
        }

    }
}

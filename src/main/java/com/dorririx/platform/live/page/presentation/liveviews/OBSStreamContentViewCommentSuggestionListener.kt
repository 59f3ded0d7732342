/*
 * Forwards comment-suggestion events to the OBS stream view: a clear empties the view's suggested
 * comments, and a usable suggestion goes first to the click listener and then out as a
 * CommentSuggestionOnClick action.
 */
package com.dorririx.platform.live.page.presentation.liveviews

import com.dorririx.platform.live.attendees.presentation.listeners.CommentSuggestionListener
import com.dorririx.platform.live.comment_suggestions.data.SuggestedCommentModel

class OBSStreamContentViewCommentSuggestionListener(private val view: OBSStreamContentView) :
    CommentSuggestionListener {
    override fun onClearSuggestions() {
        view.clearSuggestedComments()
        view.liveStoryViewListener?.liveStreamViewListener()
    }

    override fun onCommentSuggested(
        suggestedCommentModel: SuggestedCommentModel?,
        source: String?
    ) {
        val suggestion = suggestedCommentModel ?: return
        val commentText = suggestion.text
        // A null model or blank text stops here, so neither the click listener nor the dispatcher
        // ever sees an empty suggestion.
        if (commentText.isNullOrBlank()) return
        view.liveStoryViewListener?.liveStreamViewListener()?.commentSuggestionClickListener?.onCommentSuggestionClicked(
            suggestion,
            source
        )
        val dispatcher = view.liveStoryViewListener?.liveStreamViewListener()?.uiActionDispatcher
        // No action is built when the listener chain or its dispatcher is absent.
        if (dispatcher != null) {
            val action = CommentSuggestionOnClick(
                view = view,
                commentText = commentText,
                suggestion = suggestion,
                source = source,
            )
            dispatcher.actions.dispatch(action)
        }
    }
}

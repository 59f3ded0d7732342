package com.dorririx.platform.live.page.presentation.liveviews.abstraction

import com.dorririx.core.live.data.AmaPageDataModel
import com.dorririx.platform.gifting.LiveGiftConfigModel
import com.dorririx.platform.live.page.data.dataclass.StreamHost
import com.dorririx.platform.live.page.presentation.fragment.LivePageActions
import com.dorririx.platform.live.page.presentation.liveviews.header.AttendeesView
import com.dorririx.platform.live.page.presentation.viewlistener.RecordedLiveViewCallbacks

/** The live page's listeners as a stream's own view reaches them. */
/** A replay's page reaches the page's recorded streams' callbacks ([recordedLiveViewListener]). */
class LiveStoryViewListener(
    val liveStreamViewListener: LiveStreamViewListener?,
    val recordedLiveViewListener: RecordedLiveViewCallbacks? = null,
)

/**
 * What a stream's own view hands the live page: its chat (a comment is sent once the viewer is signed in, through the
 * page's [StreamCommentListener.loginChecker]), its gift, AMA, audio and attendees buttons, the comments it suggested,
 * its stage's hosts and its live text. The page sets those it handles; the view skips one left unset.
 */
class LiveStreamViewListener(
    val commentViewListener: StreamCommentListener?,
    val onGiftClicked: ((LiveGiftConfigModel) -> Unit)? = null,
    val onAudioToggled: ((Boolean) -> Unit)? = null,
    val attendeesListener: AttendeesView.Listener? = null,
    val amaListener: AmaClickListener? = null,
    val suggestedCommentsListener: SuggestionsShownListener? = null,
    val onLiveStreamTextChanged: ((String?) -> Unit)? = null,
    private val onHostsChanged: ((List<StreamHost>?, Int?, Int?) -> Unit)? = null,
) {
    fun onHostsUpdated(hosts: List<StreamHost>?, totalHost: Int?, version: Int?) {
        onHostsChanged?.invoke(hosts, totalHost, version)
    }
}

/** The stream's chat as the page handles it: the sign-in a comment waits for, and the chat's scrolls. */
class StreamCommentListener(val loginChecker: LivePageActions?, val onScrolled: (() -> Unit)? = null)

fun interface AmaClickListener {
    fun onAmaClicked(data: AmaPageDataModel?)
}

fun interface SuggestionsShownListener {
    fun onSuggestionsShown(suggestions: List<String>)
}

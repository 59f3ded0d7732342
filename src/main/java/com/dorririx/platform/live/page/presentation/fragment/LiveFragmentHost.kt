package com.dorririx.platform.live.page.presentation.fragment

import android.view.View

/** The live page as the pages it hosts see it: their container, the status bar, focus, back and the viewers. */
interface LiveFragmentHost {
    /** The frame the page's child pages (a profile, the login) open in. */
    fun getChildContainerView(): View

    fun applyStatusBarMode(lightMode: Boolean)

    fun requestFocus()

    fun goBack()

    /** The viewers of the stream in sight, null when the page is not added. */
    fun getViewerCount(): Int?

    fun isPopupShown(): Boolean
}

/** What a stream's views ask of the live page: a login first, a replay's like, the next stream, an OBS stream, closing. */
interface LivePageActions {
    fun runIfLoggedIn(action: () -> Unit)

    fun replayLike(streamId: String?)

    fun loadNextPage()

    fun openObsStream(streamUrl: String)

    fun dismiss()

    fun onLikeFlushRequested()
}

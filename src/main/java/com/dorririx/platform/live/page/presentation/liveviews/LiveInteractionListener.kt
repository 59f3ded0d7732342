package com.dorririx.platform.live.page.presentation.liveviews

/** The live page as the sheets it opens reach it: a follow made there is told to the stream in sight. */
interface LiveInteractionListener {
    val onUserFollowed: (String) -> Unit
}

package com.dorririx.platform.presentation.model

/**
 * A premium request board as its viewer pays for votes: whether it is premium, what a vote costs ([coins]), the board
 * ([requestId]), the board's launch ([sourceId]) and the streamer the coins go to ([targetId]).
 */
data class RbInfoData(val isPremium: Boolean, val coins: Int, val requestId: String, val sourceId: String, val targetId: String)

/** The premium board's state: the viewer's coins (null until known) and the board's cost info. */
data class RbPremiumViewerState(val coinBalance: Long? = null, val rbInfoData: RbInfoData? = null)

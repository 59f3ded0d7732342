package com.dorririx.platform.live.page.presentation.liveviews.request_board

import java.util.concurrent.ConcurrentHashMap

/** The board votes this viewer cast while the app runs (a board launch and the request's position), so a reopened sheet shows them. */
object RequestBoardVoteStore {
    private val votes: MutableSet<String> = ConcurrentHashMap.newKeySet()

    fun containsVote(voteId: String) = voteId in votes

    fun storeVote(voteId: String) {
        votes += voteId
    }

    fun removeVote(voteId: String) {
        votes -= voteId
    }
}

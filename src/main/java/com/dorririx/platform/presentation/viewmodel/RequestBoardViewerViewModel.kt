/*
 * Keeps the request board's screen state and sends viewer votes for it. updateBoard turns an
 * incoming board into UI state: it flags the top item, gives each item its share of the top count
 * and marks any vote kept in RequestBoardVoteStore. Winner boards are also ordered by votes.
 * submitVote sends a choice through the Koral SDK under the id from resolveBoardId, and on failure
 * setItemVoted undoes the vote. Stored votes use the key uniqueId plus item index, so they are
 * found again when the board is rebuilt.
 */
package com.dorririx.platform.presentation.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.inmobi.koral.IKoralSDK
import com.inmobi.koral.delegate.IKoralDelegate
import com.inmobi.koral.model.dto.PollAnswerRequest
import com.inmobi.koral.model.dto.Request
import com.dorririx.core.live.data.rtmmodel.request_board.RequestBoardItem
import com.dorririx.core.live.data.rtmmodel.request_board.RequestBoardWrapper
import com.dorririx.platform.di.PlatformComponentHolder
import com.dorririx.platform.live.page.presentation.liveviews.request_board.RequestBoardVoteStore
import com.dorririx.platform.presentation.model.RequestBoardUiState
import com.dorririx.reporting_api.CrashReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RequestBoardViewerViewModel : ViewModel() {

    val crashReportingManager: CrashReporter by lazy {
        PlatformComponentHolder.getComponent().getCrashReporter()
    }

    val uiState = mutableStateOf(RequestBoardUiState())

    val isPremium: Boolean
        get() = uiState.value.requestBoardWrapper?.requestBoardPremium?.enable == true


    val isWinner: Boolean
    get() = uiState.value.requestBoardWrapper?.isWinner == true

    fun updateBoard(data: RequestBoardWrapper) {
        val launchId = data.uniqueId
        // maxByOrNull keeps the first item with the top count, so only that one is flagged here
        // even on a tie; it is null for an empty list.
        val maxItem: RequestBoardItem? = data.list.maxByOrNull { it.voteCount }
        maxItem?.isHighest = true
        val wrapper = data.copy(list = data.list.mapIndexed { index, item ->
            val voted = if (launchId.isNullOrBlank()) {
                false
            } else {
                // Launch "abc" and index 2 give the key "abc2"; with a blank uniqueId no stored
                // vote is looked up.
                val voteId = "$launchId$index"
                RequestBoardVoteStore.containsVote(voteId)
            }
            // votePercent is a fraction of the top count, not of all votes: counts 3 and 6 give
            // 0.5 and 1.0, and a top count of zero gives 0 for every item.
            item.copy(voted = voted, votePercent = if(maxItem==null||maxItem.voteCount==0) 0f else item.voteCount.toFloat()/maxItem.voteCount)
        } as ArrayList<RequestBoardItem>)

        if(wrapper.isWinner) {
            // The sort is stable and descending, so counts 2, 5, 5 become 5, 5, 2 with tied items
            // in their earlier order.
            val sortedList = wrapper.list.sortedWith(CompareList())
            wrapper.list.clear()
            wrapper.list.addAll(sortedList)
            // A tie for the top vote count marks the runner-up as highest too
            if(wrapper.list.isNotEmpty()&&(wrapper.list.size ?: 0)>=2
                &&wrapper.list[0].voteCount==wrapper.list[1].voteCount) {
                wrapper.list[1].isHighest = true
            }
        }
        uiState.value=uiState.value.copy(requestBoardWrapper = wrapper)
    }

    fun submitVote(index: Int, onVoteFailure: () -> Unit) {
        // Premium boards need both channelId and streamId; without them the vote fails at once and
        // the SDK is never called.
        val isInvalidPremiumRequest = isPremium && (uiState.value.channelId.isNullOrEmpty()
                || uiState.value.streamId.isNullOrEmpty())

        if (isInvalidPremiumRequest) {
            onVoteFailure()
            crashReportingManager.report("RB Vote did not happen since channel_id or stream_id is null or empty")
            return
        }

        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val request = PollAnswerRequest(
                    Request("", "${index + 1}", resolveBoardId(this@RequestBoardViewerViewModel))
                )
                // If getInstance returns null, nothing is sent and neither callback runs.
                IKoralSDK.getInstance()?.answerLivePoll(request, object : IKoralDelegate<Any?> {
                    override fun onSuccess(t: Any?) {
                        uiState.value=uiState.value.copy(index = index)
                    }

                    override fun onFailure() {
                        crashReportingManager.report("RB Upvote API has failed${resolveBoardId(this@RequestBoardViewerViewModel)}")
                        // Clears the voted flag and removes the stored vote before telling the
                        // caller.
                        setItemVoted(index, false)
                        onVoteFailure()
                    }
                })
            }
        }
    }

    fun setItemVoted(index: Int, voted: Boolean) {
        // index must lie inside the list, since get throws otherwise.
        uiState.value.requestBoardWrapper?.list?.get(index)?.apply {
            if (voted) {
                val launchId = uiState.value.requestBoardWrapper?.uniqueId
                if (!launchId.isNullOrBlank()) {
                    // This is the same key updateBoard reads, so the vote shows again after the
                    // next board update.
                    RequestBoardVoteStore.storeVote("$launchId$index")
                }
            } else {
                val launchId = uiState.value.requestBoardWrapper?.uniqueId ?: ""
                if (!launchId.isBlank()) {
                    RequestBoardVoteStore.removeVote("$launchId$index")
                }
            }
            this.voted = voted
        }
    }

    fun report(message: String) = crashReportingManager.report(message)

    /** The intro or winner animation has played: the board shows. */
    fun onLottieEnd() = clearBoard()

    fun clearBoard() {
        // Resets the two leading flags of the state, keeping everything else
        uiState.value=uiState.value.copy(false, false)
    }

    /** Winners first: the most votes lead. */
    private class CompareList : Comparator<RequestBoardItem> {
        override fun compare(a: RequestBoardItem, b: RequestBoardItem) = b.voteCount.compareTo(a.voteCount)
    }

    companion object {
        /**
         * Uses playlistId unless it is null or blank, then id, and an empty string if both are
         * missing.
         */
        fun resolveBoardId(model: RequestBoardViewerViewModel): String {
            return (model.uiState.value.requestBoardWrapper?.playlistId?.takeIf { it.isNotBlank() }
                ?: model.uiState.value.requestBoardWrapper?.id).orEmpty()
        }
    }
}

package com.dorririx.platform.presentation.viewmodel

import ai.meson.rendering.n1
import androidx.compose.animation.core.f
import androidx.compose.foundation.text.i
import androidx.compose.runtime.ParcelableSnapshotMutableState
import androidx.lifecycle.ViewModel
import com.google.android.play.core.assetpacks.c1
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
        PlatformComponentHolder.dependencies.platformComponentProvider!!.invoke().crashReportingManager()
    }

    val uiState = f.p0(RequestBoardUiState()) as ParcelableSnapshotMutableState<RequestBoardUiState>

    val isPremium: Boolean
        get() = f.t0(uiState.value.requestBoard?.requestBoardPremium?.enable)


    val isWinner: Boolean
    get() = f.t0(uiState.value.requestBoard?.isWinner)

    fun updateBoard(data: RequestBoardWrapper) {
        val launchId = data.launchId
        // maxByOrNull returns the first item with the top count, so only one of several tied items
        // is flagged here.
        val maxItem: RequestBoardItem? = data.list.maxByOrNull { it.voteCount }
        maxItem?.isHighest = true
        val wrapper = data.copy(list = data.list.mapIndexed { index, item ->
            val voted = if (launchId.isNullOrBlank()) {
                false
            } else {
                // Stored votes are keyed by launch id plus list position.
                val voteId = n1.k(launchId, index)
                RequestBoardVoteStore.containsVote(voteId)
            }
            // The percent is relative to the leader, not to the total: with a top count of 40, an
            // item with 10 gets 0.25. A zero top count gives 0 for all, avoiding division by zero.
            item.copy(voted = voted, votePercent = if(maxItem==null||maxItem.voteCount==0) 0f else item.voteCount.toFloat()/maxItem.voteCount)
        } as ArrayList<RequestBoardItem>)

        if(wrapper.isWinner) {
            val sortedList = wrapper.list.sortedWith(CompareList())
            wrapper.list.clear()
            wrapper.list.addAll(sortedList)
            // A tie for the top vote count marks the runner-up as highest too
            if(i.U(wrapper.list)&&(wrapper.list.size ?: 0)>=2
                &&wrapper.list[0].voteCount==wrapper.list[1].voteCount) {
                wrapper.list[1].isHighest = true
            }
        }
        uiState.value=uiState.value.copy(requestBoard = wrapper)
    }

    fun submitPollResult(index: Int, onVoteFailure: () -> Unit) {
        val isInvalidPremiumRequest = isPremium && (uiState.value.channelId.isNullOrEmpty()
                || uiState.value.streamId.isNullOrEmpty())

        // Premium votes need both channel and stream ids; without them the vote fails locally and
        // no request is sent.
        if (isInvalidPremiumRequest) {
            onVoteFailure()
            crashReportingManager.report("RB Vote did not happen since channel_id or stream_id is null or empty")
            return
        }

        c1.I(this).launch {
            withContext(Dispatchers.IO) {
                val request = PollAnswerRequest(
                    Request("", "${index + 1}", resolveBoardId(this@RequestBoardViewerViewModel))
                )
                IKoralSDK.getInstance()?.answerLivePoll(request, object : IKoralDelegate<Any?> {
                    override fun onSuccess(t: Any?) {
                        uiState.value=uiState.value.copy(index = index)
                    }

                    override fun onFailure() {
                        crashReportingManager.log("RB Upvote API has failed${resolveBoardId(this@RequestBoardViewerViewModel)}")
                        // A failed vote clears the voted flag and removes the stored vote for this
                        // item.
                        setItemVoted(index, false)
                        onVoteFailure()
                    }
                })
            }
        }
    }

    fun setItemVoted(index: Int, voted: Boolean) {
        uiState.value.requestBoard?.list?.get(index)?.apply {
            if (voted) {
                val launchId = uiState.value.requestBoard?.launchId
                if (!launchId.isNullOrBlank()) {
                    RequestBoardVoteStore.storeVote(n1.k(launchId, index))
                }
            } else {
                val launchId = uiState.value.requestBoard?.launchId ?: ""
                if (!launchId.isBlank()) {
                    RequestBoardVoteStore.removeVote(n1.k(launchId, index))
                }
            }
            this.voted = voted
        }
    }

    fun clearBoard() {
        // Resets the two leading flags of the state, keeping everything else
        uiState.value=uiState.value.copy(false, false)
    }

    companion object {
        /**
         * A non-blank plId wins over id; if both are missing the result is an empty string.
         */
        fun resolveBoardId(model: RequestBoardViewerViewModel): String {
            return (model.uiState.value.requestBoard?.plId?.takeIf { it.isNotBlank() }
                ?: model.uiState.value.requestBoard?.id).orEmpty()
        }
    }
}

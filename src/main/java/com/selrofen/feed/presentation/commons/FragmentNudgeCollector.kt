/*
 * Forwards nudge results to Compose state only while the fragment is marked visible.
 */
package com.selrofen.feed.presentation.commons

import androidx.compose.runtime.MutableState
import com.selrofen.home.data.models.nudge.NudgeResult
import kotlinx.coroutines.flow.FlowCollector

class FragmentNudgeCollector(
    private val isFragmentVisible: MutableState<Boolean>,
    private val nudgeResult: MutableState<NudgeResult>
) : FlowCollector<NudgeResult> {
    override suspend fun emit(value: NudgeResult) {
        // Values that arrive while hidden are dropped, not buffered.
        if (isFragmentVisible.value) nudgeResult.value = value
    }
}

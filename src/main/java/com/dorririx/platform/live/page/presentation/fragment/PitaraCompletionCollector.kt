/*
 * Passes each non-null Pitara response to the fragment's current callback after a 250 ms pause.
 */
package com.dorririx.platform.live.page.presentation.fragment

import com.dorririx.platform.live.pitara.presentation.model.PitaraResponseData
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class PitaraCompletionCollector(
    private val fragment: LivePageFragment,
) : FlowCollector<PitaraResponseData?> {

    override suspend fun emit(value: PitaraResponseData?) {
        value ?: return
        // The callback is looked up only after this pause, so the one current at that moment
        // receives the response.
        delay(250)
        fragment.getCurrentCallback()?.onPitaraResponse(value)
    }
}

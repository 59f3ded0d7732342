/*
 * Hands each non-null Pitara request to the fragment's current callback through onPitaraRequest. A
 * null value, or the lack of a current callback, does nothing.
 */
package com.dorririx.platform.live.page.presentation.fragment

import com.dorririx.platform.live.pitara.presentation.model.PitaraRequestModel
import kotlinx.coroutines.flow.FlowCollector

class PitaraDismissCollector(
    private val fragment: LivePageFragment,
) : FlowCollector<PitaraRequestModel?> {

    override suspend fun emit(value: PitaraRequestModel?) {
        value?.let { request ->
            fragment.getCurrentCallback()?.onPitaraRequest(request)
        }
    }
}

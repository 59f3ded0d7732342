/*
 * Calls onPrePitaraDismiss on the fragment's current callback for each non-null value. The value's
 * contents are not passed on, and nulls are skipped.
 */
package com.dorririx.platform.live.page.presentation.fragment

import com.dorririx.platform.live.pitara.presentation.model.PrePitaraModel
import kotlinx.coroutines.flow.FlowCollector

class PrePitaraDismissCollector(
    private val fragment: LivePageFragment,
) : FlowCollector<PrePitaraModel?> {

    override suspend fun emit(value: PrePitaraModel?) {
        if (value != null) {
            fragment.getCurrentCallback()?.onPrePitaraDismiss()
        }
    }
}

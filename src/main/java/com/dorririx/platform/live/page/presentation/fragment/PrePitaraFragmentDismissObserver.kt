/*
 * Reacts to each non-null dismiss signal by popping the l_pitara back stack entry, restoring
 * widget scroll and resubmitting any cached paging data.
 */
package com.dorririx.platform.live.page.presentation.fragment

import kotlinx.coroutines.flow.FlowCollector

suspend fun LivePageFragment.observePrePitaraFragmentDismiss() {
    liveSharedViewModel.prePitaraFragmentDismissState.collect(object :
        FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            if (value != null) {
                // Failures are printed, logged and swallowed, so collection keeps running.
                try {
                    // Flag 1 pops inclusively, so the named entry is removed too.
                    childFragmentManager.popBackStackImmediate("l_pitara", 1)
                    restoreWidgetScroll()
                    viewModel.widgetDataHandler.pagingData?.let { adapter.submitData(lifecycle, it) }
                } catch (t: Throwable) {
                    t.printStackTrace()
                    timber.log.Timber.e(t)
                }
            }
        }
    })
}

/*
 * Suspends while collecting the shared pitaraDismissRequests flow with PitaraDismissCollector.
 */
package com.dorririx.platform.live.page.presentation.fragment

suspend fun LivePageFragment.observePitaraFragmentDismiss() {
    liveSharedViewModel.pitaraDismissRequests.collect(
        PitaraDismissCollector(this),
    )
}

/*
 * Suspends while collecting the shared pitaraCompletions flow with PitaraCompletionCollector.
 */
package com.dorririx.platform.live.page.presentation.fragment

suspend fun LivePageFragment.observePitaraCompletion() {
    liveSharedViewModel.pitaraCompletions.collect(
        PitaraCompletionCollector(this),
    )
}

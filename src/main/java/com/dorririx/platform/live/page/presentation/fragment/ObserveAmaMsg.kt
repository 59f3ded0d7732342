/*
 * Collects the shared question LiveData as a flow through AmaMsgCollector, suspending until
 * cancelled.
 */
package com.dorririx.platform.live.page.presentation.fragment

import androidx.lifecycle.asFlow

internal suspend fun LivePageFragment.observeAmaMsg() {
    liveSharedViewModel.amaQuestion.asFlow().collect(AmaMsgCollector(this))
}

/*
 * Reacts to the lock-screen navigator's state flow: a true emission switches the fragment into
 * auto-swipe mode, and false or null emissions do nothing.
 */
package glance.ui.sdk.feed.presentation

import android.view.View
import glance.ui.sdk.bubbles.models.BubbleUiState
import glance.ui.sdk.feed.domain.FeedSource
import glance.ui.sdk.navigation.LockScreenNavigator
import kotlinx.coroutines.flow.FlowCollector

internal class AutoSwipeCollector<T>(private val fragment: GlanceContainerFragment) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The value is read as a nullable Boolean, so only true enters the block.
        if (value as Boolean? == true) {
            val navigator = fragment.navigationController.value as LockScreenNavigator
            navigator.detach()
            fragment.isActive = true
            fragment.showSwipeNudge()
            fragment.bubbleViewModel.isIdle.l(false)
            fragment.bubbleViewModel.pageContent.l(
                BubbleUiState(
                    null,
                    false
                )
            )
            // The view-created job gets this call and is then dropped from the field, so a
            // repeated true emission finds null and skips it.
            fragment.viewCreatedJob?.e(null)
            fragment.viewCreatedJob = null
            fragment.bubbleViewModel.isIdle.k(fragment.viewLifecycleOwner)
            fragment.bubbleViewModel.pageContent.k(fragment.viewLifecycleOwner)
            fragment.feedViewModel.updateFeedSource(FeedSource.AutoSwipe)
            val viewPager: View = fragment.binding.viewPager
            viewPager.post(androidx.media3.exoplayer.source.ads.a(3, viewPager, 500))

        }
    }
}

/*
 * Callback that marks the swipe-up nudge as shown in the feed view model.
 */
package glance.ui.sdk.feed.presentation

internal class ShowSwipeNudgeAction(private val fragment: GlanceContainerFragment) :
    () -> Unit {
    override fun invoke() = fragment.feedViewModel.setSwipeUpNudgeShown(true)
}

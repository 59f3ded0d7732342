package glance.ui.sdk.feed.presentation

/**
 * Callback for host to set a flag to show swipe nudge on next page
 */
class SwipeNudgeAction(
    private val fragment: GlanceContainerFragment
) : () -> Unit {

    override fun invoke() {
        // Only sets the view-model flag; nothing is shown from here.
        fragment.feedViewModel.setSwipeNudgeActive(true)
    }
}

/*
 * Decides whether a global nudge event can be shown. An invalid stored nudge is deleted and
 * logged. A valid event opens the shared bottom nudge fragment only when no other nudge is
 * visible; otherwise the peek count goes up and a conflict is logged.
 */
package glance.ui.sdk.bubbles.views

import android.os.Bundle
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.config.isValidNudge
import glance.ui.sdk.nudge.NudgeEvent

internal suspend fun openGlobalNudgeView(activity: BubblesActivity, nudgeEvent: NudgeEvent?) {
    // Nothing to do while the activity's view model is not set up yet
    val viewModel = try {
        activity.viewModel
    } catch (e: UninitializedPropertyAccessException) {
        return
    }
    val nudgeItem = nudgeEvent?.nudgeItem
    // An event with no nudge item skips this validity check.
    if (nudgeEvent != null && nudgeItem != null && nudgeItem.isValidNudge().not()) {
        viewModel.deleteInvalidNudge(nudgeItem.id)
        activity.logNudgeEvent("global_nudge_invalid_db", nudgeEvent)
        Logger.info("GlobalNudge : invalid Nudge Item found in DB")
        return
    }

    val isAnyNudgeVisible = (viewModel.isAnyNudgeVisible())

    if (isAnyNudgeVisible.not() && nudgeEvent != null) {
        // The fragment instance is reused, so it is shown only if it is not added, not visible and
        // not found by its tag. The info log below runs either way.
        if (activity.actionBottomNudgeFragment.isAdded.not() &&
            activity.actionBottomNudgeFragment.isVisible.not() &&
            activity.supportFragmentManager.findFragmentByTag("ActionBottomNudgeFragmentBubblesActivity") == null
        ) {
            try {
                val bundle = Bundle()
                bundle.putParcelable("nudge_bundle", nudgeEvent)
                activity.actionBottomNudgeFragment.arguments = bundle
                activity.actionBottomNudgeFragment.apply {
                    isCancelable = false
                }
                activity.actionBottomNudgeFragment.show(activity.supportFragmentManager, "ActionBottomNudgeFragmentBubblesActivity")
            } catch (e: IllegalStateException) {
                Logger.error("Unable to open openActionBottomNudgeFragment ${e.localizedMessage}")
            }
        }
        Logger.info("GlobalNudge : invoke openActionBottomNudgeFragment")
    } else {
        // This branch also runs for a null event, which is then passed to the conflict log as
        // null.
        viewModel.updateGlobalNudgePeekCount()
        activity.logNudgeEvent("global_nudge_conflicts", nudgeEvent)
        Logger.info("GlobalNudge : global nudge conflicts")
    }
}

/*
 * Deletes the given nudge through the user nudge handler and ignores null ids.
 */
package glance.ui.sdk.bubbles.viewmodels

internal fun deleteInvalidNudgeTask(nudgeId: Int?, bubbleViewModel: BubbleViewModel) {
    nudgeId?.let { bubbleViewModel.userNudgeHandler.deleteNudge(it) }
}

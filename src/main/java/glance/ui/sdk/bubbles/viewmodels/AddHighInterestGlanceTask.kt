/*
 * Forwards a glance's interest level to the content API, handling level 2 through its own call.
 */
package glance.ui.sdk.bubbles.viewmodels

internal fun addHighInterestGlanceTask(
    bubbleViewModel: BubbleViewModel,
    interestLevel: Int,
    glanceId: String
) {
    // Only level 2 goes to markHighInterest; any other level is passed through unchanged.
    if (interestLevel == 2) {
        bubbleViewModel.contentApi.markHighInterest(glanceId)
    } else {
        bubbleViewModel.contentApi.setInterestLevel(interestLevel, glanceId)
    }
}

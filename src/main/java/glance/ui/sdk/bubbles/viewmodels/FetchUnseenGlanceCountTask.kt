/*
 * Counts unseen glances in the store using the content API's primary and secondary id filters and
 * the current time, then publishes the count as an Int on stateFlow.
 */
package glance.ui.sdk.bubbles.viewmodels

import glance.content.sdk.model.RelativeTime

internal suspend fun fetchUnseenGlanceCountTask(bubbleViewModel: BubbleViewModel) {
    val unseenGlanceCount = bubbleViewModel.store.getUnseenGlanceCount(
        bubbleViewModel.contentApi.getPrimaryIdFilter(),
        bubbleViewModel.contentApi.getSecondaryIdFilter(),
        RelativeTime.fromTimeInMillis(System.currentTimeMillis())
    )
    bubbleViewModel.stateFlow.value = unseenGlanceCount.toInt()
}

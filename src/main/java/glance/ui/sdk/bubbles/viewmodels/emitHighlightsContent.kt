/*
 * Loads the bubble pages without the web bubble, skipping the excluded glance ids, and stores them
 * in pageHolder. It then loads interaction details and resets two render settings before emitting
 * those pages.
 */
package glance.ui.sdk.bubbles.viewmodels

import glance.content.sdk.model.bubbles.BubblePages
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<BubblePages>.emitHighlightsContent(viewModel: BubbleViewModel, excludeGlanceIdList: List<String>) {
    viewModel.pageHolder = viewModel.loadBubblesAndPages(
        peekGlanceIdForBubbleNavigation = viewModel.peekGlanceId,
        excludeGlanceIdList = excludeGlanceIdList,
        showWebBubble = false
    )
    viewModel.loadInteractionDetails()
    viewModel.renderConfigStore.resetSettingTango()
    viewModel.renderConfigStore.clearSettingEleven()
    emit(viewModel.pageHolder)
}

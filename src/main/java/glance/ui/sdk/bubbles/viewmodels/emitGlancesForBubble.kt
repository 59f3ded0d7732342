/*
 * Builds one bubble's content on the view model's IO context and emits it. An SQLiteException is
 * logged and passed to errAndCrash without emitting, and any other exception propagates to the
 * collector.
 */
package glance.ui.sdk.bubbles.viewmodels

import android.database.sqlite.SQLiteException
import glance.content.sdk.model.bubbles.BubbleProperties
import glance.internal.sdk.commons.Logger
import glance.ui.sdk.bubbles.models.BubbleContent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

private suspend fun FlowCollector<BubbleContent>.emitGlancesForBubble(viewModel: BubbleViewModel, bubble: BubbleProperties) {
    try {
        val bubbleContent = withContext(viewModel.ioContext) {
            viewModel.buildUiBubbleContent(bubble)
        }
        // emit runs in the collector's context, outside withContext, as Flow requires.
        emit(bubbleContent)
    } catch (e: SQLiteException) {
        Logger.error("exception in getting active bubbles", e)
        viewModel.errAndCrash(e)
    }
}

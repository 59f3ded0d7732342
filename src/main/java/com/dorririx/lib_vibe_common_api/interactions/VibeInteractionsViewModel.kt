package com.dorririx.lib_vibe_common_api.interactions

import kotlinx.coroutines.flow.Flow

/** The vibe's interactions that the creator's widgets show: the context widget's updates. */
interface VibeInteractionsViewModel : InteractionListener {
    fun observerContextWidgetFlow(): Flow<ContextWidgetUpdate>
}

/** One update of the context widget: the card's id and its widget (text and count), if any. */
class ContextWidgetUpdate(val id: String?, val contextWidget: ContextWidget?)

class ContextWidget(val text: String?, val count: Int?)

package com.selrofen.home.dialog.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrofen.home.dialog.domain.analytics.nudge.NudgeAnalyticsTracker
import com.selrofen.home.dialog.domain.model.AiLooksDialogEvent
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.config.ConfigApi
import glance.sdk.GlanceSdkRegistry
import glance.sdk.analytics.eventbus.AnalyticsEventBus
import glance.sdk.analytics.eventbus.events.engagement.GlobalNudgeAnalyticDao
import glance.ui.sdk.nudge.UserNudgeHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The global nudge sheet's state over the stored nudges ([UserNudgeHandler]): a showing counts a render, an action
 * completes the nudge, a second page is stored; the age nudge's two answers go to the config when submitted; the
 * AI looks nudge's events come from its renderer; the sheet's interactions go to the SDK's analytics, the rest to the log.
 */
class NudgeViewModel(
    private val nudges: UserNudgeHandler,
    private val config: () -> ConfigApi?,
) : ViewModel() {
    private val aiLooksEvents = MutableSharedFlow<AiLooksDialogEvent>(extraBufferCapacity = 4)
    private val page = MutableStateFlow(1)
    private var primarySelection: String? = null
    private var secondarySelection: String? = null
    private val tracker = NudgeAnalyticsTracker { Logger.info("global nudge event %s", it) }

    /** The page the sheet shows (the age nudge's second page after [showNextPage]). */
    val currentPage: StateFlow<Int> = page

    fun onDialogCreated() {
        page.value = 1
    }

    fun aiLooksDialogEventFlow(): Flow<AiLooksDialogEvent> = aiLooksEvents

    /** The renderer of a type 6 nudge reports what happened. */
    fun onAiLooksEvent(event: AiLooksDialogEvent) {
        aiLooksEvents.tryEmit(event)
    }

    fun onNudgeShown() = Logger.info("global nudge shown")

    fun logNudgeShown(nudgeId: Int?) = io { nudges.updateNudgeRenderCountAndTime(nudgeId) }

    fun setPrimarySelection(value: String?) {
        primarySelection = value
    }

    fun setSecondarySelection(value: String?) {
        secondarySelection = value
    }

    fun nudgeAnalytics(): NudgeAnalyticsTracker = tracker

    /** The sheet's interaction goes to the SDK's analytics (as UserNudgeViewModelImpl.emitGlobalNudgeEvent sends it). */
    fun sendNudgeAnalytics(dao: GlobalNudgeAnalyticDao) {
        (GlanceSdkRegistry.analyticsEventBus as? AnalyticsEventBus)?.globalNudgeEvent(dao)
    }

    fun onFirstPageShown() = Logger.info("global nudge page 1 shown")

    fun onNudgeActioned(nudgeId: Int?) = io { nudges.markNudgeCompleted(nudgeId) }

    fun onNextPageShown(nudgeId: Int?) = io { nudges.updateNudgePageNumber(nudgeId, 2) }

    fun showNextPage() {
        page.value = 2
    }

    /** The age nudge's answers (its first and second page) are the user's age and gender. */
    fun submitSelection() = io {
        config()?.let { api ->
            primarySelection?.takeIf { it.isNotEmpty() }?.let(api::setAgeData)
            secondarySelection?.takeIf { it.isNotEmpty() }?.let(api::setGenderData)
        }
    }

    private fun io(block: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) { block() }
    }
}

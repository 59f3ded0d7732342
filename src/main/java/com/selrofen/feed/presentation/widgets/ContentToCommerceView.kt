/*
 * Connects an action-bar commerce widget to ContentToCommerceTracker through three callbacks that
 * share remembered state. The first callback starts a collector of the view model's action-bar
 * events, which updates apiState and widgetType. It then starts a fetch on Dispatchers.Default,
 * which first resets that state. onReset reports a request event unless apiState reached
 * IMPRESSION, then cancels both jobs. onPause stops the action bar, and disposal cancels whichever
 * jobs remain.
 */
package com.selrofen.feed.presentation.widgets

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import com.selrofen.analytics.AnalyticsEvents.CtaWidget.CtaWidgetRequest
import com.selrofen.analytics.AnalyticsEvents.CtaWidget.CtaWidgetResponse
import com.selrofen.analytics.AnalyticsEvents.Widget.WidgetAnalyticsEvent
import com.selrofen.analytics.data.CtaWidgetData
import com.selrofen.feed.domain.models.view.ActionBarEvent
import com.selrofen.feed.domain.models.view.ActionBarRequestState.CTA_WIDGET_REQUESTED
import com.selrofen.feed.domain.models.view.ActionBarRequestState.CTA_WIDGET_RESPONSE
import com.selrofen.feed.domain.models.view.ActionBarRequestState.IMPRESSION
import com.selrofen.feed.domain.models.view.ActionBarViewData
import com.selrofen.feed.presentation.commons.LocalActionBarUseCase
import com.selrofen.feed.presentation.commons.LocalWidgetEventTracker
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import glance.internal.sdk.commons.analytics.AnalyticsSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

@Composable
fun ContentToCommerceView(
    actionBarAdsData: ActionBarViewData,
) {
    // This state is never reassigned here, so every tracked event carries the value built at first
    // composition.
    val glanceInteractionData = remember { mutableStateOf(AnalyticsSource(0)) }
    val feedViewModel: FeedViewModel = koinViewModel()
    // Both jobs are held in remembered state so a later callback and the disposable can cancel the
    // current job, not a stale one.
    val fetchActionBarJob = remember { mutableStateOf<Job?>(null) }
    val actionBarCtaObserverJob = remember { mutableStateOf<Job?>(null) }
    val widgetType = remember { mutableStateOf<String?>(null) }
    // Starting at CTA_WIDGET_REQUESTED means a reset before any event still reports a request.
    val apiState = remember { mutableStateOf(CTA_WIDGET_REQUESTED) }
    val contentToCommerceScope = rememberCoroutineScope()
    // The view model is keyed to the hosting activity rather than the nearest owner, so the cast
    // requires the context to be an AppCompatActivity.
    val homeViewModel: HomeViewModel =
        koinViewModel(viewModelStoreOwner = LocalContext.current as AppCompatActivity)
    val actionBarUseCase = LocalActionBarUseCase.current
    val feedTracker = LocalWidgetEventTracker.current
    if (feedTracker != null) {
        // Keyed on the tracker, so the widget event is tracked once per distinct tracker instance,
        // not on every recomposition.
        LaunchedEffect(feedTracker) {
            feedTracker.track(WidgetAnalyticsEvent(glanceInteractionData.value))
        }
    }
    ContentToCommerceTracker(
        {
            // Cancelling the old observer first keeps repeated invocations from collecting the
            // same events twice.
            actionBarCtaObserverJob.value?.cancel()
            actionBarCtaObserverJob.value = contentToCommerceScope.launch {
                // A null flow makes the launched job finish without collecting; collectLatest
                // cancels an unfinished handler when a newer event arrives.
                feedViewModel.actionBarEvents(actionBarUseCase)
                    ?.filterNotNull()
                    ?.collectLatest { actionBarEvent ->
                        when (actionBarEvent) {
                            is ActionBarEvent.Loaded -> {
                                // requestState may be null here, which leads onReset to report a
                                // null eventType.
                                apiState.value = actionBarEvent.requestState
                                widgetType.value = actionBarEvent.widgetType
                                // Every Loaded event is tracked as a response, independently of
                                // the request report made in onReset.
                                feedViewModel.widgetEventTracker().track(
                                    CtaWidgetResponse(
                                        actionBarEvent.responseData,
                                        glanceInteractionData.value
                                    )
                                )
                            }

                            is ActionBarEvent.HiddenState -> {
                                // A hidden bar counts as settled, so onReset skips the request
                                // report, just as it does after the CTA is shown.
                                apiState.value = IMPRESSION
                            }

                            is ActionBarEvent.CtaShownEvent -> apiState.value = IMPRESSION
                        }
                    }
            }
            fetchActionBarJob.value?.cancel()
            fetchActionBarJob.value = contentToCommerceScope.launch(Dispatchers.Default) {
                // Resetting before the fetch makes a reset during the fetch report a plain request
                // with no widget type.
                apiState.value = CTA_WIDGET_REQUESTED
                widgetType.value = null
                with(actionBarAdsData) {
                    feedViewModel.fetchActionBar(
                        actionBarUseCase,
                        modelDetails,
                        itemName,
                        requestType,
                        thumbnailUrl
                    )
                }
            }
        },
        onReset = {
            // Report the last request state if the widget never reached an impression.
            if (apiState.value != IMPRESSION) {
                // The IDs are read at reset time, so they reflect whatever the use case holds
                // then.
                val tracker = feedViewModel.widgetEventTracker()
                val ctaIds = feedViewModel.ctaIds(actionBarUseCase)
                tracker.track(
                    CtaWidgetRequest(
                        CtaWidgetData(
                            productId = ctaIds?.let {
                                // Example: ids (u, p) with state CTA_WIDGET_REQUESTED give
                                // productId null and uploadId u; with CTA_WIDGET_RESPONSE both are
                                // sent.
                                if (apiState.value == CTA_WIDGET_RESPONSE) it.second else null
                            },
                            uploadId = ctaIds?.let { it.first },
                            requestType = actionBarAdsData.requestType,
                            eventType = when (apiState.value) {
                                CTA_WIDGET_REQUESTED -> "ctaWidgetRequest"
                                CTA_WIDGET_RESPONSE -> "ctaWidgetResponse"
                                IMPRESSION -> "ctaWidgetImpression"
                                null -> null
                            },
                            sessionId = homeViewModel.sessionId(),
                            widgetType = widgetType.value,
                            interactionProperties = glanceInteractionData.value,
                        )
                    )
                )
            }

            actionBarCtaObserverJob.value?.cancel()
            fetchActionBarJob.value?.cancel()
        },
        onPause = {
            feedViewModel.stopActionBar(actionBarUseCase = actionBarUseCase)
        }
    )

    // The Unit key creates this effect once, so disposal happens only when the composable leaves
    // composition.
    DisposableEffect(Unit) {
        JobCancellingDisposable(actionBarCtaObserverJob, fetchActionBarJob)
    }
}

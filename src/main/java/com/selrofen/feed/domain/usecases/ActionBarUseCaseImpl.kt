/*
 * Decides when a call-to-action action bar is shown for a feed item, and publishes the results as
 * events on eventFlow. fetchCtaData fetches trigger settings, emits a ResponseLoaded event with
 * beacons and stores the thresholds in ctaDataState. The scroll, like, video and timer triggers
 * then call showCtaWidgetView. After a delay, that loads widget data and emits a shown or hidden
 * event. ctaDisplayed stops a widget being scheduled twice, and resetVideoState clears it together
 * with the stored response so that the next fetch runs again.
 */
package com.selrofen.feed.domain.usecases

import androidx.compose.animation.core.C
import com.selrofen.feed.data.repository.CtaRepository
import com.selrofen.feed.data.source.model.FeedGlance
import com.selrofen.feed.domain.models.view.ActionBarEvent
import com.selrofen.feed.domain.models.view.ActionBarRequestState
import com.selrofen.feed.domain.models.view.CtaTriggerState
import com.selrofen.feed.domain.models.widgets.converter.WidgetType
import com.selrofen.feed.domain.models.widgets.converter.toActionBarCtaData
import glance.appinstall.feed.AppInstallFeedDataSource
import glance.content.sdk.model.UiOverlayData
import glance.internal.sdk.transport.rest.mapBeacons
import glance.render.sdk.config.RenderConfigStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.coroutines.coroutineContext

/**
 * The dispatcher held as scope is used only through flowOn, so the repository flows run on it
 * while collection stays in the caller's context.
 */
class ActionBarUseCaseImpl(
    private val repository: CtaRepository,
    private val config: RenderConfigStore,
    private val appInstallFeed: AppInstallFeedDataSource,
    private val scope: CoroutineDispatcher,
) : ActionBarUseCase {

    /**
     * Stays null until a response arrives, and is set back to null when a response has no
     * triggerPoint; every trigger method does nothing while it is null.
     */
    private val ctaDataState by lazy { MutableStateFlow<CtaTriggerState?>(null) }
    /**
     * Created with default settings, so emit suspends until subscribers take the event, and events
     * sent with no subscribers are lost.
     */
    private val eventFlow by lazy { MutableSharedFlow<ActionBarEvent>() }
    private var articleTimerJob: Job? = null
    private var ctaWidgetJob: Job? = null
    /**
     * Set when a display is scheduled, not when it appears; stopping the job does not clear it.
     */
    private var ctaDisplayed: Boolean = false
    private var ctaVisible: Boolean = false
    private var glanceId: String? = null
    private var feedSource: FeedGlance? = null
    private var fetchStartTime: Long = -1
    /**
     * Also serves as the already-fetched flag: -1 means no response since construction or since
     * the last resetVideoState.
     */
    private var responseTime: Long = -1

    override val observeEvents: MutableSharedFlow<ActionBarEvent>
        get() = eventFlow

    override suspend fun fetchCtaData(
        feedSource: FeedGlance,
        triggerSource: String?,
        glanceId: String,
        startTimeOnSuccess: Boolean
    ) {
        this.glanceId = glanceId
        this.feedSource = feedSource
        // Pending jobs are cancelled before the early return, so even a repeated call stops the
        // previous item's timer and display.
        ctaWidgetJob?.cancel()
        articleTimerJob?.cancel()
        // A response was already received, so nothing is fetched again
        if (responseTime != -1L)
            return
        // With a null triggerSource, only the ids are stored and nothing is requested.
        triggerSource?.let {
            fetchStartTime = System.currentTimeMillis()
            repository.fetchCtaData(
                clientNuid = glanceId,
                triggerSource = triggerSource
            ).filterNotNull()
                .flowOn(scope)
                .collect { actionBarCtaDataResponse ->
                    responseTime = System.currentTimeMillis()
                    // Emitted for every non-null response; beacons from all items are flattened
                    // together, and null items or beacons add nothing.
                    eventFlow.emit(
                        ActionBarEvent.ResponseLoaded(
                            error = ActionBarRequestState.CTA_WIDGET_RESPONSE,
                            uiOverlayDataResponse = UiOverlayData().apply {
                                setBeacons(
                                    actionBarCtaDataResponse.items?.flatMap { item ->
                                        item.beacons?.actionBarResponse?.mapBeacons()
                                            ?: emptyList()
                                    } ?: emptyList()
                                )
                            },
                            ctaType = WidgetType.fromWidgetName(
                                actionBarCtaDataResponse.type
                            ).widgetName
                        )
                    )
                    // Missing values become -1 or false, which the trigger methods treat as
                    // disabled.
                    ctaDataState.value = actionBarCtaDataResponse.triggerPoint?.run {
                        CtaTriggerState(
                            renderPercentage = renderPercentage ?: -1,
                            renderDurationMs = renderDurationMs ?: -1,
                            showOnLike = showOnLike ?: false,
                            showOnVideoComplete = showOnVideoComplete ?: false,
                            widgetType = WidgetType.fromWidgetName(actionBarCtaDataResponse.type)
                        )
                    }
                    // Example: renderDurationMs 5000 waits 5000 ms, then, if nothing was shown
                    // meanwhile, schedules "article" with a further 1000 ms, so data loads about 6
                    // s after the response.
                    if (startTimeOnSuccess)
                        ctaDataState.value?.renderDurationMs?.takeIf { it > -1 }?.let { delayMs ->
                            articleTimerJob?.cancel()
                            // The scope includes the collecting coroutine's Job, so the timer is a
                            // child of the fetchCtaData caller and is cancelled with it.
                            articleTimerJob = CoroutineScope(coroutineContext).launch {
                                delay(delayMs)
                                if (!isActive) return@launch
                                if (!ctaDisplayed)
                                    showCtaWidgetView(1000, "article")
                            }
                        }
                }
        }
    }

    private suspend fun showCtaWidgetView(delayMs: Long, triggerSource: String) {
        // Set before the delay, so a second trigger arriving during the wait does not schedule
        // again.
        ctaDisplayed = true
        ctaWidgetJob?.cancel()
        // Replacing the job cancels any pending display, so only the latest triggerSource is
        // loaded.
        ctaWidgetJob = CoroutineScope(coroutineContext).launch {
            delay(delayMs)
            if (!isActive) return@launch
            getCtaActionBarData(triggerSource)
        }
    }

    private suspend fun getCtaActionBarData(triggerSource: String) {
        // Does nothing when fetchCtaData has never stored a glanceId.
        glanceId?.let { id ->
            repository.getCtaData(
                clientNuid = id
            ).filterNotNull()
                .filter {
                    // Responses with no items are dropped, so no event is emitted for them.
                    if (it.items.isNullOrEmpty()) {
                        C.n("fetchCtaData items are null or empty")
                        false
                    } else {
                        true
                    }
                }
                .flowOn(scope).collect {
                    it.toActionBarCtaData(id, feedSource, config, appInstallFeed)
                        .apply { this.triggerSource = triggerSource }
                        .let { model ->
                            when (model.widgetType) {
                                WidgetType.CTA_WIDGET -> {
                                    eventFlow.emit(ActionBarEvent.CtaShownEvent(model))
                                }

                                WidgetType.VIDEO_C2C_WIDGET -> {
                                    eventFlow.emit(ActionBarEvent.HiddenState(model))
                                }

                                else -> {}
                            }
                        }
                }
        }
    }

    override suspend fun onScrollIndexChanged(index: Int) {
        // Example: with renderPercentage 3, index 2 does nothing and index 3 schedules "video"; a
        // value of -1 never fires.
        ctaDataState.value?.renderPercentage
            ?.takeIf { it > -1 && index >= it && !ctaDisplayed }
            ?.let {
                showCtaWidgetView(
                    delayMs = 1000,
                    triggerSource = "video"
                )
            }
    }

    override suspend fun onLikeClicked() {
        // Fires at most once per reset, because ctaDisplayed blocks it after any display.
        ctaDataState.value
            ?.takeIf { it.showOnLike && !ctaDisplayed }
            ?.let {
                showCtaWidgetView(
                    delayMs = 1000,
                    triggerSource = "like"
                )
            }
    }

    override suspend fun videoWidgetPlayCompleted() {
        // Does not check ctaDisplayed, and a delay of -1 returns at once, so loading starts
        // immediately.
        ctaDataState.value
            ?.takeIf { it.showOnVideoComplete }
            ?.let {
                showCtaWidgetView(-1, "videoCompleted")
            }
        // Only a video C2C widget can be triggered again afterwards
        ctaDisplayed = ctaDataState.value?.widgetType != WidgetType.VIDEO_C2C_WIDGET
    }

    override suspend fun collapseVideoContentView() {
        // Runs without checking ctaDataState; clearing ctaDisplayed afterwards lets other triggers
        // fire again.
        showCtaWidgetView(-1, "videoCollapseClick")
        ctaDisplayed = false
    }

    override suspend fun stopAndEmitCtaState() {
        // Cancels only the pending display, not the article timer; stopAndEmitArticleState differs
        // only in the event it emits.
        ctaWidgetJob?.cancel()
        eventFlow.emit(ActionBarEvent.VisibleState)
    }

    override suspend fun stopAndEmitArticleState() {
        ctaWidgetJob?.cancel()
        eventFlow.emit(ActionBarEvent.CtaHiddenEvent)
    }

    override fun isCtaVisible(): Boolean {
        return ctaVisible
    }

    override fun setCtaVisible(visible: Boolean) {
        ctaVisible = visible
    }

    /**
     * Jobs, glanceId and fetchStartTime are left as they are; clearing responseTime lets the next
     * fetchCtaData request again.
     */
    override fun resetVideoState() {
        ctaDisplayed = false
        responseTime = -1
        ctaDataState.value = null

    }

    override fun getTimestamps(): Pair<Long, Long> {
        // Either value is -1 when not yet recorded; after resetVideoState the response time is -1
        // while the start time is kept.
        return fetchStartTime to responseTime
    }
}

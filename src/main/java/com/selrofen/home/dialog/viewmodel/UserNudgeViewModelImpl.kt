/*
 * Acts as the nudge dialog's view model by forwarding each call to an injected collaborator.
 * Visibility, data, show, dismiss and refresh go to the nudge state holder, analytics data and
 * emitter start go to the event emitter, and per-nudge counters go to the repository. Age and
 * gender answers are written into the config store by one set of calls and pushed out through the
 * content SDK by separate ones. Many writes are fire-and-forget coroutines in viewModelScope, so
 * callers get no result and the work is cancelled with the view model.
 */
package com.selrofen.home.dialog.viewmodel

import androidx.lifecycle.viewModelScope
import glance.internal.content.sdk.ContentSdkFacade
import glance.internal.sdk.commons.analytics.AnalyticsProvider
import glance.internal.sdk.config.ConfigApi
import glance.render.sdk.config.RenderConfig
import glance.render.sdk.config.RenderConfigStore
import glance.sdk.analytics.eventbus.AnalyticsEventBus
import glance.sdk.analytics.eventbus.events.engagement.GlobalNudgeAnalyticDao
import com.selrofen.home.dialog.domain.analytics.nudge.NudgeAnalyticsData
import com.selrofen.home.dialog.domain.analytics.nudge.NudgeEventEmitter
import com.selrofen.home.dialog.domain.model.NudgeData
import com.selrofen.home.dialog.domain.model.NudgeStateHolder
import com.selrofen.home.domain.repository.NudgeRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class UserNudgeViewModelImpl constructor (
    private val nudgeRepository: NudgeRepository,
    private val analyticsEventBus: AnalyticsEventBus,
    private val storeAdapter: RenderConfigStore,
    private val contentSdk: ContentSdkFacade,
    private val scope: CoroutineDispatcher,
    private val configStore: ConfigApi,
    private val sessionInfo: AnalyticsProvider,
    private val nudgeManager: NudgeStateHolder,
    private val nudgeAnalytics: NudgeEventEmitter,
) : NudgeViewModel() {

    override fun clearNudgeState() {
        nudgeManager.clear()
    }

    override fun getNudgeAnalyticsData(): NudgeAnalyticsData {
        return nudgeAnalytics.analyticsData()
    }

    override fun observeNudgeVisibility() : Flow<Boolean> {
        return nudgeManager.observeVisibility()
    }

    override fun observeNudgeData() : Flow<NudgeData> {
        return nudgeManager.observeData()
    }

    override suspend fun markNudgeShown() {
        nudgeManager.markShown()
    }

    override suspend fun refreshNudges() {
        nudgeManager.refresh()
    }

    override suspend fun markNudgeDismissed() {
        nudgeManager.markDismissed()
    }

    /**
     * Clears both stored answers in one coroutine. The save methods below cannot clear them,
     * because they skip null and empty input.
     */
    override fun removeOldNudgeData() {
        viewModelScope.launch {
            configStore.setAgeData(null)
            configStore.setGenderData(null)
        }
    }

    /**
     * A null or empty age is ignored and any earlier stored age stays in place. For example,
     * saveAgeNudgeData("") after saving "25" leaves "25" stored.
     */
    override fun saveAgeNudgeData(age: String?) {
        viewModelScope.launch {
            if (!age.isNullOrEmpty()) {
                configStore.setAgeData(age)
            }
        }
    }

    override fun saveGenderNudgeData(gender: String?) {
        viewModelScope.launch {
            if (!gender.isNullOrEmpty()) {
                configStore.setGenderData(gender)
            }
        }
    }

    /**
     * Runs on the injected dispatcher instead of viewModelScope's default one.
     */
    override fun sendAgeData() {
        viewModelScope.launch(scope) {
            contentSdk.updateAgeData()
        }
    }

    override fun sendGenderData() {
        viewModelScope.launch(scope) {
            contentSdk.updateGenderData()
        }
    }

    /**
     * Fills in the caller's dao in place with the current session's three IDs before posting it,
     * so the passed object is changed. currentSession() is called once for each field.
     */
    override fun emitGlobalNudgeEvent(dao: GlobalNudgeAnalyticDao) {
        dao.hlSessionId = sessionInfo.currentSession().hlSessionId
        dao.glImpressionId = sessionInfo.currentSession().glImpressionId
        dao.activitySessionId = sessionInfo.currentSession().activitySessionId
        analyticsEventBus.globalNudgeEvent(dao)
    }

    override fun stopNudgeTracking() {
        nudgeManager.stopTracking()
    }

    override fun startNudgeEventEmitter() {
        viewModelScope.launch(scope) {
            nudgeAnalytics.start()
        }
    }



    /**
     * nudgeId may be null and is passed to the repository unchanged.
     */
    override fun updateNudgeCompleted(
        nudgeId: Int?
    ) {
        viewModelScope.launch {
            nudgeRepository.updateNudgeCompleted(nudgeId)
        }
    }

    /**
     * The page number written is fixed by this call, whatever the nudge's current page is.
     */
    override fun updateNudgePageNumber(
        nudgeId: Int?
    ) {
        viewModelScope.launch {
            nudgeRepository.updateNudgePageNumber(nudgeId, 2)
        }
    }

    override fun updateNudgeRenderCountAndTime(
        nudgeId: Int?
    ) {
        viewModelScope.launch {
            nudgeRepository.updateNudgeRenderCountAndTime(nudgeId)
        }
    }

    /**
     * Resets the peek count to zero on the store's own dispatcher. The cast throws
     * ClassCastException if the store is not a RenderConfig.
     */
    override suspend fun updateUserPeekCount() {
        storeAdapter.dispatcherManager.runOnDispatcher {
            (storeAdapter.store as RenderConfig).setPeekCount(0)
        }
    }
}

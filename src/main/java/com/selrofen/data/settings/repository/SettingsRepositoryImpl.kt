/*
 * Wraps the settings data source in suspend calls and a flow that report results as SettingsResult
 * values instead of throwing. Most methods go through safeCall, which runs the work on the
 * injected IO dispatcher, logs any Exception and turns it into SettingsResult.Error.
 * clearOnboardingState, markEulaAccepted and clearPendingFlags call the data source directly, so
 * they run on the caller's dispatcher and let exceptions propagate. observeSettings emits a
 * current snapshot before any change updates. checkContentUpdate runs a gate check, then a fetch,
 * then an update check with a time limit.
 */
package com.selrofen.data.settings.repository

import com.selrofen.data.settings.datasource.SettingsDataSource
import com.selrofen.data.settings.model.AllSettings
import com.selrofen.data.settings.model.ContentUpdateResult
import com.selrofen.data.settings.model.SettingsResult
import glance.internal.sdk.commons.Logger
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * Singleton scope means every injection site shares one instance, and so one dataSource and one
 * dispatcher.
 */
@Singleton
class SettingsRepositoryImpl @Inject constructor(
    internal val dataSource: SettingsDataSource,
    private val ioDispatcher: CoroutineDispatcher,
) : SettingsRepository {
    /**
     * Helper to wrap operations in SettingsResult type with error handling.
     */
    private suspend fun <T> safeCall(
        errorMessage: String,
        block: suspend () -> T,
    ): SettingsResult<T> =
        withContext(ioDispatcher) {
            // Any Exception thrown by block is logged and returned as SettingsResult.Error instead of
            // propagating, and block always runs on ioDispatcher.
            try {
                // A block that returns Unit gives Success(Unit), so Success only says that no
                // exception was thrown.
                SettingsResult.Success(block())
            } catch (e: Exception) {
                // Only Exception subclasses are caught, so Throwables such as Error subclasses
                // still propagate to the caller.
                Logger.error(e, errorMessage)
                SettingsResult.Error(e)
            }
        }

    override suspend fun sendOptOutFlowInitiatedEvent() {
        // The SettingsResult is discarded, so failures are only logged.
        safeCall("Error sending opt out event") {
            // The send methods return nothing, so callers cannot see whether the event went out.
            dataSource.sendOptOutFlowInitiatedEvent()
        }
    }

    override suspend fun resetToType1(): SettingsResult<Unit> =
        safeCall("Error resetting to Type 1") {
            // A false return becomes an exception, so Success(Unit) here means the data source
            // returned true.
            if (!dataSource.resetToType1()) throw Exception("Data source returned false for reset to Type 1")
        }

    override suspend fun sendOptOutFlowReasonPopupEvent() {
        safeCall("Error sending opt out event") {
            dataSource.sendOptOutFlowReasonPopupEvent()
        }
    }

    override suspend fun clearOnboardingState() {
        // Without safeCall, this write runs on the caller's dispatcher and any exception reaches
        // the caller unlogged.
        dataSource.clearOnboardingState()
    }

    override suspend fun isEulaAccepted(): SettingsResult<Boolean> =
        safeCall("Error checking EULA state") {
            dataSource.isEulaAccepted()
        }

    override suspend fun getAppVersion(): SettingsResult<String> =
        safeCall("Error fetching app version") {
            dataSource.getAppVersion()
        }

    override suspend fun markEulaAccepted() {
        dataSource.markEulaAccepted()
    }

    override suspend fun getConsentInfo(): SettingsResult<Boolean> =
        safeCall("Error getting consent info") {
            dataSource.getConsentInfo()
        }

    override suspend fun isConnectedToMobileData(): Boolean =
        withContext(ioDispatcher) {
            try {
                // The data source's network-connected flag is returned as is; an exception is
                // logged and reported as false, so callers cannot tell a failure from no
                // connection.
                dataSource.isNetworkConnected()
            } catch (e: Exception) {
                Logger.error(e, "Error checking mobile data connection")
                false
            }
        }

    override suspend fun updateShowOnLockscreen(enabled: Boolean): SettingsResult<Boolean> =
        safeCall("Error updating show on lockscreen") {
            val result = dataSource.updateShowOnLockscreen(enabled)
            // A false result becomes an exception so the caller gets SettingsResult.Error; Success here
            // only ever holds true.
            if (result) true else throw Exception("Data source returned false for show on lockscreen update")
        }

    /**
     * onStart emits getAllSettings before change events are collected, so a collector gets the
     * current value at once. flowOn moves everything upstream of it, including that first read,
     * onto ioDispatcher.
     */
    override fun observeSettings(): Flow<SettingsResult<AllSettings?>> =
        dataSource
            .observeSettingsChanges()
            .onStart { emit(dataSource.getAllSettings()) }
            .map<AllSettings?, SettingsResult<AllSettings?>> { settings -> SettingsResult.Success(settings) }
            .catch { e ->
                Logger.error(e, "Error observing settings")
                // catch handles only upstream failures; after this emission the flow completes, so
                // a collector must call observeSettings again to keep observing.
                emit(SettingsResult.Error(e))
            }.flowOn(ioDispatcher)

    override suspend fun checkContentUpdate(): SettingsResult<ContentUpdateResult> =
        safeCall("Error checking content update") {
            // Example: if the gate returns false, the call returns Success(NoUpdate) without
            // reading the timestamp or fetching.
            if (!dataSource.shouldCheckContentUpdate()) {
                return@safeCall ContentUpdateResult.NoUpdate
            }

            // The timestamp is read before fetchContent runs, so the update check is given the
            // time from before the fetch.
            val lastUpdateTime = dataSource.getLastContentUpdateTimeMillis()
            // The fetch's Boolean result is ignored; an exception here ends the whole call as
            // SettingsResult.Error.
            dataSource.fetchContent()

            // Guard against the update check hanging
            try {
                // Only the update check is bounded by CHECK_UPDATE_TIMEOUT_MS; fetchContent above
                // runs without a limit. On timeout the caller gets
                // SettingsResult.Success(ContentUpdateResult.Error), not SettingsResult.Error.
                withTimeout(CHECK_UPDATE_TIMEOUT_MS) {
                    // Example: if this check has not finished after 8000 ms, it is cancelled and
                    // the catch below supplies ContentUpdateResult.Error.
                    dataSource.checkContentUpdate(lastUpdateTime)
                }
            } catch (e: TimeoutCancellationException) {
                ContentUpdateResult.Error
            }
        }

    override suspend fun clearPendingFlags() {
        // Like the other direct calls, this is not wrapped and not switched to ioDispatcher.
        dataSource.clearPendingFlags()
    }

    override suspend fun sendPhotoRotationInfoPopUpShownEvent() {
        withContext(ioDispatcher) {
            try {
                // The exception is logged and dropped, and nothing is returned, so callers never
                // see a failure.
                dataSource.sendPhotoRotationInfoPopUpShownEvent()
            } catch (e: Exception) {
                Logger.error(e, "Error sending photo rotation popup event")
            }
        }
    }

    override suspend fun refreshMobileDataSettings(): SettingsResult<Boolean> =
        safeCall("Error refreshing mobile data settings") {
            dataSource.refreshMobileDataSettings()
        }

    override suspend fun getSettings(): SettingsResult<AllSettings?> =
        safeCall("Error fetching settings") {
            dataSource.getAllSettings()
        }

    override suspend fun updateGlanceStatus(
        source: String,
        enabled: Boolean,
    ) = safeCall("Error updating Glance status") {
        // The data source takes enabled first, then source, then a fixed false. The return type is
        // inferred from what that call returns.
        dataSource.updateGlanceStatus(enabled, source, false)
    }

    override suspend fun getLastUpdatedTime(): SettingsResult<String> =
        safeCall("Error getting last updated time") {
            dataSource.getLastSyncDateText()
        }

    override suspend fun isReactivationFeatureEnabled(): SettingsResult<Boolean> =
        safeCall("Error checking reactivation feature enabled") {
            dataSource.isReactivationFeatureEnabled()
        }

    override suspend fun sendOptOutFlowCompleteEvent(
        source: String,
        optOutId: Int?,
    ) {
        safeCall("Error sending opt out event") {
            // optOutId may be null and is passed through unchanged, placed before source.
            dataSource.sendOptOutFlowCompleteEvent(optOutId, source)
        }
    }

    override suspend fun updateTagline(): SettingsResult<Unit> =
        safeCall("Error updating tagline") {
            // updateTagline, updateDsr and updateSwipeLeftGesture each pass a fixed false, so
            // callers have no control over that argument.
            dataSource.updateTagline(false)
        }

    override suspend fun fetchContent(): SettingsResult<Boolean> =
        safeCall("Error fetching content") {
            dataSource.fetchContent()
        }

    override suspend fun updateMobileDataUpdates(enabled: Boolean): SettingsResult<Boolean> =
        safeCall("Error updating mobile data updates") {
            dataSource.updateMobileDataUpdates(enabled)
            // The data source result is ignored, so Success is always true and failure shows only
            // as SettingsResult.Error.
            true // Success if no exception
        }

    override suspend fun isReactivationEnabled(): SettingsResult<Boolean> =
        safeCall("Error checking reactivation enabled") {
            dataSource.isReactivationEnabled()
        }

    override suspend fun updateDsr(): SettingsResult<Unit> =
        safeCall("Error updating DSR") {
            dataSource.updateDsr(false)
        }

    override suspend fun updateSwipeLeftGesture(): SettingsResult<Unit> =
        safeCall("Error updating swipe left gesture") {
            dataSource.updateSwipeLeftGesture(false)
        }

    override suspend fun isGlanceEnabled(): SettingsResult<Boolean> =
        safeCall("Error checking Glance enabled") {
            dataSource.isGlanceEnabled()
        }

    override suspend fun isWallpaperEnabled(): SettingsResult<Boolean> =
        safeCall("Error checking wallpaper enabled") {
            dataSource.isWallpaperEnabled()
        }

    companion object {
        /**
         * This is eight seconds, and it limits only the dataSource.checkContentUpdate call inside
         * checkContentUpdate.
         */
        private const val CHECK_UPDATE_TIMEOUT_MS = 8000L
    }
}

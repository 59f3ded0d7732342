package com.selrofen.data.settings.repository

import com.selrofen.data.settings.model.ContentUpdateStatus
import kotlinx.coroutines.delay

/**
 * Polls [SettingsDataSource.getLastDownloadedAtTimeEpoch] every 500 ms until a value
 * strictly greater than [beforeTime] is observed, then returns [ContentUpdateStatus.ContentUpdateResult].
 *
 * NOTE: There is no upper-bound guard; the loop keeps polling until a newer value appears.
 */
internal class ContentUpdateWaitLambda(
    private val repository: SettingsRepositoryImpl,
    private val beforeTime: Long
) {
    suspend operator fun invoke(): ContentUpdateStatus.ContentUpdateResult {
        // The first read happens before any delay, so a value already newer than beforeTime
        // returns at once.
        var time = repository.dataSource.getLastDownloadedAtTimeEpoch()
        // An equal timestamp counts as no update; only a strictly greater one ends the wait.
        while (time <= beforeTime) {
            // delay is cancellable, so cancelling the calling coroutine ends the wait.
            delay(500)
            time = repository.dataSource.getLastDownloadedAtTimeEpoch()
        }

        return ContentUpdateStatus.ContentUpdateResult
    }
}

/*
 * Runs the SDK readiness wait on the main dispatcher, where LiveData is observed.
 */
package com.selrofen.data.helper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun awaitSdkReadyOnMain(): Boolean = withContext(Dispatchers.Main) {
    awaitSdkReady()
}

package com.selrofen.injector.ui.sdk

import android.content.Context
import android.content.Intent
import glance.content.sdk.model.AppMeta
import glance.ui.sdk.navigation.AppMetaLauncher
import kotlinx.coroutines.withContext

/**
 * Opens the app a glance promotes; warmUp clears the caches before the bubbles screen shows.
 */
internal class AppMetaLauncherImpl(
    private val context: Context,
    private val coroutineDispatchers: AppDispatchers,
    private val deleteCacheUseCase: DeleteCacheUseCase,
    private val deleteInjectedCachableUseCase: DeleteInjectedCachableUseCase,
    private val deleteCacheWhitelistUseCase: DeleteCacheWhitelistUseCase,
) : AppMetaLauncher {
    override suspend fun launchApp(appMeta: AppMeta, source: String?) {
        val intent = appMeta.packageName?.let { context.packageManager.getLaunchIntentForPackage(it) } ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("source", source)
        withContext(coroutineDispatchers.main) { context.startActivity(intent) }
    }

    override suspend fun warmUp() = withContext(coroutineDispatchers.io) {
        deleteCacheUseCase()
        deleteInjectedCachableUseCase()
        deleteCacheWhitelistUseCase()
    }
}

/** Deletes the app's expired cache. */
internal interface DeleteCacheUseCase {
    suspend operator fun invoke()
}

/** Deletes the cached items injected into the feed. */
internal interface DeleteInjectedCachableUseCase {
    suspend operator fun invoke()
}

/** Deletes the cache entries no longer on the whitelist. */
internal interface DeleteCacheWhitelistUseCase {
    suspend operator fun invoke()
}

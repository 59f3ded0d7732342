package glance.ui.sdk.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import glance.internal.content.sdk.analytics.gaming.GamingAnalyticsEvent
import glance.internal.sdk.commons.Logger
import glance.render.sdk.keyguard.KeyguardLockManager
import glance.render.sdk.keyguard.UnlockAnalyticsData
import glance.sdk.GlanceSdk
import glance.sdk.GlanceSdkApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * GameCenterBgAppOpenHelper is a helper class to launch an installed native app in background.
 */
class GameCenterBgAppOpenHelper(private val koin: CoroutineDispatcher) : KoinComponent {

    // Resolved lazily through Koin on first access.
    private val appLauncher: KeyguardLockManager by inject()

    // Requests a keyguard unlock for the app and opens newUrl from the unlock flow;
    // a failed launch is reported to analytics on the given dispatcher.
    suspend fun launchAppInBackground(
        newUrl: String,
        sessionId: Long,
        impressionId: String,
        screenId: String,
        source: String,
        packageName: String,
        context: Context
    ) {
        // Info obj/intent data to be launched
        val obj = UnlockAnalyticsData(
            null, packageName, screenId, "gameNativeLaunch", "game"
        )

        //set params for analyticsEvent
        obj.packageName = packageName
        obj.impressionId = impressionId
        obj.sessionId = sessionId
        val cdParams = mapOf(
            Pair("source", source), Pair("url", newUrl)
        )

        // Each value the unlock flow emits triggers one launch attempt, and this call suspends
        // until that flow completes.
        appLauncher.requestUnlock(context, obj).collect {
            try {
                // NEW_TASK lets the view intent start from a context that may not be an Activity.
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(newUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            } catch (e: Exception) {
                // Logging runs in a fresh scope on the given dispatcher, so it neither holds up
                // collection nor is cancelled with the caller. A null exception message is sent as
                // empty text.
                CoroutineScope(koin).launch {
                    (GlanceSdk.api() as GlanceSdkApi).analytics().logGamingEvent(
                        GamingAnalyticsEvent(
                            newUrl, e.message ?: "", impressionId, sessionId, source
                        )
                    )

                    Logger.error(e, "Exception in launchAppInBg")
                }
            }
        }
    }

}

package glance.internal.sdk.transport.rest.analytics

import android.app.Application
import android.content.Context
import android.os.Bundle
import com.shop.common.api.deeplink.CoroutineContextProvider
import com.dorririx.surface.lockscreenInjector.Injector
import com.dorririx.surface.lockscreenInjector.analytics.AnalyticsInitHelper
import com.dorririx.surface.lockscreenInjector.analytics.FlushAnalytics
import glance.content.sdk.ContentSdk
import glance.internal.content.sdk.analytics.AnalyticsEvent
import glance.internal.sdk.commons.DeviceNetworkType
import glance.internal.sdk.commons.job.Job
import glance.internal.sdk.commons.job.JobParams
import glance.internal.sdk.transport.rest.RestConfig
import glance.sdk.feature_registry.FeatureRegistry2
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import kotlinx.coroutines.p0

class DorririxAnalyticsTask(val context: Context, featureRegistry: FeatureRegistry2) : Job {
    private val flushAnalytics by lazy {
        FlushAnalytics()
    }
    private val analyticsInitHelper by lazy {
        AnalyticsInitHelper(context.applicationContext)
    }



    private val taskParams: JobParams = JobParams().apply {
        jobId = 128555429
        hasEndToEndTimeout = true
        endToEndTimeoutMs = RestConfig.jobTimeout
        maxRetries = 5
        backoffPolicy = 2
        requiresNetwork = true
        networkType = 2
        isPeriodic = true
        // The window is one hour, 3,600,000 ms.
        initialWindowMs = FLUSH_INTERVAL
        // default backoff when none was set
        if (initialBackoffMs == 0L) {
            initialBackoffMs = 500L
        }
    }

    override fun execute() {
        // The flush runs in a launched coroutine, so execute returns before it finishes and the
        // job never sees its outcome.
        CoroutineContextProvider.provide(p0.d).launch {
            try {
                // Nothing is flushed unless the helper reports that initialization succeeded.
                if (analyticsInitHelper.initialize()) {
                    val application: Application = context.applicationContext as Application
                    Injector.initialize(application)
                    flushAnalytics.flush()
                }
            } catch (e: Exception) {
                // Any failure in the block above, including a context that is not an Application,
                // lands here and is reported as an event. The event is dropped when ContentSdk is
                // not initialized.
                var bundle = Bundle()
                bundle.putString("exception", e.message)

                val type =
                    DeviceNetworkType.fromContext(context.applicationContext)
                val event = AnalyticsEvent(bundle, "DorririxAnalyticsTask", type)
                if (ContentSdk.isInitialized()) {
                    ContentSdk.ensureInitialized()
                    ContentSdk.api.sendAnalyticsEvent(
                        event
                    )
                }
            }
        }
    }

    override fun getTaskParams(): JobParams = taskParams

    companion object {
        private val FLUSH_INTERVAL = TimeUnit.HOURS.toMillis(1)
    }

}

/*
 * Runs an hourly analytics flush as a periodic, retryable job that needs the network. Each run of
 * execute launches a coroutine on the IO dispatcher and returns without waiting for it. The
 * coroutine initializes analytics through the helper, then sets up the Injector with the
 * Application, then flushes. Any exception in that chain is caught and reported as an
 * SdkFailureEvent that carries the exception message and the current network type.
 */
package glance.internal.sdk.transport.rest.analytics

import android.app.Application
import android.content.Context
import android.os.Bundle
import com.shop.common.api.deeplink.CoroutineContextProvider
import com.dorririx.surface.lockscreenInjector.Injector
import com.dorririx.surface.lockscreenInjector.analytics.AnalyticsInitHelper
import com.dorririx.surface.lockscreenInjector.analytics.FlushAnalytics
import glance.content.sdk.GlanceContentSdk
import glance.internal.content.sdk.analytics.SdkFailureEvent
import glance.internal.sdk.commons.DeviceNetworkType
import glance.internal.sdk.commons.job.JobTask
import glance.internal.sdk.commons.job.TaskParams
import glance.sdk.feature_registry.FeatureRegistry
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DorririxAnalyticsTask(val context: Context, featureRegistry: FeatureRegistry) : JobTask {
    /**
     * Both helpers are lazy, so they are built on the first execute and not when the task is
     * constructed for scheduling.
     */
    private val flushAnalytics by lazy {
        FlushAnalytics()
    }
    private val analyticsInitHelper by lazy {
        AnalyticsInitHelper(context.applicationContext)
    }



    /**
     * Built once per task instance; the job framework reads these settings through getTaskParams.
     */
    private val taskParams: TaskParams = TaskParams().apply {
        id = 128555429
        retryable = true
        numRetries = 5
        backOffPolicy = 2
        requiresNetwork = true
        networkType = 2
        periodic = true
        // The interval is one hour, 3,600,000 ms.
        interval = FLUSH_INTERVAL
        // default backoff when none was set
        if (initialDelayForRetryable == 0L) {
            initialDelayForRetryable = 500L
        }
    }

    /**
     * Returns as soon as the coroutine is launched, so the job sees success even if the flush
     * later fails.
     */
    override fun execute() {
        CoroutineContextProvider.scope(Dispatchers.IO).launch {
            try {
                // A false result skips the Injector setup and the flush with no failure event.
                if (analyticsInitHelper.initialize()) {
                    val application: Application = context.applicationContext as Application
                    Injector.initialize(application)
                    flushAnalytics.flush()
                }
            } catch (e: Exception) {
                // Any failure in the block above, including a context that is not an Application,
                // lands here and is reported as an event. The event is dropped when GlanceContentSdk is
                // not initialized.
                var bundle = Bundle()
                // The message may be null, and then the stored value is null.
                bundle.putString("exception", e.message)

                val type =
                    DeviceNetworkType.fromContext(context.applicationContext)
                val event = SdkFailureEvent(bundle, "DorririxAnalyticsTask", type)
                if (GlanceContentSdk.isInitialized()) {
                    // This is reached only after isInitialized() has returned true.
                    GlanceContentSdk.checkInitialized()
                    GlanceContentSdk.analyticsTracker.dispatchRemoteEvent(
                        event
                    )
                }
            }
        }
    }

    override fun getTaskParams(): TaskParams = taskParams

    companion object {
        private val FLUSH_INTERVAL = TimeUnit.HOURS.toMillis(1)
    }

}

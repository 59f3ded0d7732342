/*
 * Runs an hourly job that emits shop analytics events when the shop analytics feature is enabled.
 * On each run it launches a coroutine on the IO dispatcher. That coroutine starts Koin with the
 * Application and an AppConfig holding the optional shopKey. It then emits events in batches of
 * BATCH_SIZE, but only when the analytics config reports enabled.
 */
package glance.internal.sdk.transport.rest.analytics

import android.app.Application
import android.content.Context
import com.shop.common.api.deeplink.CoroutineContextProvider
import com.shop.injector.AppConfig
import com.shop.injector.ShopKoinInjector
import com.shop.injector.analytics.EmitAnalytics
import glance.internal.sdk.commons.job.JobTask
import glance.internal.sdk.commons.job.TaskParams
import glance.sdk.feature_registry.FeatureRegistry
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShopAnalyticsTask(
    val context: Context,
    private val featureRegistry: FeatureRegistry,
    private val shopKey: String?
) : JobTask {

    private val emitAnalytics: EmitAnalytics by lazy {
        EmitAnalytics()
    }

    private val taskParams: TaskParams = TaskParams().apply {
        id = 20230811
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

    override fun execute() {
        // The flag is read on every run, so a disabled feature leaves the job scheduled but each
        // run does nothing.
        if (featureRegistry.shopAnalyticsFeature.isEnabled) {
            CoroutineContextProvider.provide(Dispatchers.IO).launch {
                val app = context.applicationContext as Application
                // Koin is started on every run, before the config and emitter are read.
                ShopKoinInjector.initiateKoin(app, AppConfig(shopKey))
                if (emitAnalytics.analyticsConfig.value.isEnabled()) {
                    emitAnalytics.analyticsEmitter.value.emitEvents(BATCH_SIZE)
                }
            }
        }
    }

    override fun getTaskParams(): TaskParams = taskParams

    companion object {
        private val FLUSH_INTERVAL = TimeUnit.HOURS.toMillis(1)
        /**
         * Passed to emitEvents on each run as the number of events per batch.
         */
        private const val BATCH_SIZE = 5
    }

}

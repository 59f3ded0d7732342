package glance.internal.sdk.transport.rest.analytics

import android.app.Application
import android.content.Context
import com.shop.common.api.deeplink.CoroutineContextProvider
import com.shop.injector.AppConfig
import com.shop.injector.ShopKoinInjector
import com.shop.injector.analytics.EmitAnalytics
import glance.internal.sdk.commons.job.Job
import glance.internal.sdk.commons.job.JobParams
import glance.internal.sdk.transport.rest.RestConfig
import glance.sdk.feature_registry.FeatureRegistry2
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import kotlinx.coroutines.p0

class ShopAnalyticsTask(
    val context: Context,
    private val featureRegistry: FeatureRegistry2,
    private val shopKey: String?
) : Job {

    private val emitAnalytics: EmitAnalytics by lazy {
        EmitAnalytics()
    }

    private val taskParams: JobParams = JobParams().apply {
        jobId = 20230811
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
        // The flag is read before launching, so a disabled feature starts no coroutine and does no
        // work.
        if (featureRegistry.shopAnalyticsFeature.isEnabled) {
            CoroutineContextProvider.provide(p0.d).launch {
                val app = context.applicationContext as Application
                // Koin is set up again on every run with the shop key, which may be null.
                ShopKoinInjector.initiateKoin(app, AppConfig(shopKey))
                // Nothing is emitted while the analytics config is disabled. Otherwise it emits
                // with a batch size of 5.
                if (emitAnalytics.analyticsConfig.value.isEnabled()) {
                    emitAnalytics.analyticsEmitter.value.emit(BATCH_SIZE)
                }
            }
        }
    }

    override fun getTaskParams(): JobParams = taskParams

    companion object {
        private val FLUSH_INTERVAL = TimeUnit.HOURS.toMillis(1)
        private const val BATCH_SIZE = 5
    }

}

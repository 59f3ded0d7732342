package glance.internal.sdk.transport.rest.analytics

import android.content.Context
import android.os.Looper
import com.dorririx.analytics_api.abstractions.AnalyticsManager
import com.dorririx.analytics_api.data.events.CustomEvent
import com.dorririx.analytics_imp.db.EventStoreHelper
import com.selrofen.AppStartTest
import com.selrofen.waitFor
import com.shop.backend.ShopBackendStandIn
import com.shop.common.api.koin.IsolatedKoinContext
import com.shop.common.api.sharedPref.SharedPrefStore
import com.shop.config.api.useCase.ConfigUseCase
import com.shop.config.api.viewModel.ConfigViewModel
import com.shop.injector.AppConfig
import com.shop.injector.ShopKoinInjector
import com.shop.injector.network.MockDataConfig
import glance.internal.sdk.commons.job.TaskRegistry
import glance.sdk.GlanceSdkRegistry
import glance.sdk.feature_registry.FeatureOptionsKt
import glance.sdk.feature_registry.FeatureRegistry
import glance.sdk.feature_registry.FeatureState
import glance.sdk.feature_registry.ObserverRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The shop tab's analytics upload: job 20230811 (ShopAnalyticsTask, scheduled with the SDK's analytics jobs) has the shop's
 * emitter post the stored events to the endpoint of the shop config (the shop stand-in), only while its feature is on.
 * Own sandbox: this app's start is the SDK start, and the shop's Koin context starts fresh. */
@Config(instrumentedPackages = ["glance.internal.sdk.transport.rest.analytics.shop"])
@RunWith(RobolectricTestRunner::class)
class ShopAnalyticsTaskTest : AppStartTest() {

    @Test
    fun shopEventsAreUploadedWhileTheFeatureIsOn() {
        val app = RuntimeEnvironment.getApplication()
        System.setProperty(MockDataConfig.BASE_URL_PROPERTY, ShopBackendStandIn.start())
        waitFor { GlanceSdkRegistry.isInitialized() }
        // The shop tab's host starts its graph for its user (the job's start of it then finds it started); the shop
        // config (analytics on for a known guest) is fetched.
        ShopKoinInjector.initiateKoin(app, AppConfig("u-1"))
        val koin = IsolatedKoinContext.koin
        koin.get<SharedPrefStore>().putString("user_id", "guest-7")
        koin.get<ConfigViewModel>()
        waitFor { koin.get<ConfigUseCase>().getConfig().isEnabled }
        koin.get<AnalyticsManager>().logEvent(CustomEvent("shop_open", "home", null))
        waitFor { EventStoreHelper.get(app).getPendingEvents().isNotEmpty() }

        val task = TaskRegistry.getTask(20230811)
        task.execute() // the feature is off: nothing is sent
        repeat(20) { org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(0, ShopBackendStandIn.analyticsBatches.size)

        // A fetched config's flag turns it on (applied to the SDK registry's preferences, as the config's UI callback does).
        val flags = FeatureRegistry(app.getSharedPreferences("glance_ui_sdk", Context.MODE_PRIVATE), FeatureState(false), ObserverRegistry(emptyMap()))
        flags.applyEvent("glance.shop.analytics.enabled", FeatureOptionsKt.toBooleanOption(true))
        assert(flags.shopAnalyticsFeature.isEnabled)
        task.execute()
        val batch = waitFor { ShopBackendStandIn.analyticsBatches.firstOrNull() }
        assert("shop_open" in batch) { batch }
        waitFor { EventStoreHelper.get(app).getPendingEvents().isEmpty() }
    }
}

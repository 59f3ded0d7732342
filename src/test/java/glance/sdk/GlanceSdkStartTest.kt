package glance.sdk

import android.content.Context
import glance.appinstall.sdk.InstallComponentImpl
import glance.appinstall.sdk.InstallLifecycleImpl
import glance.appinstall.sdk.IntentInstallLauncher
import glance.backend.BackendStandIn
import glance.internal.content.sdk.DownloadSettings
import glance.internal.content.sdk.analytics.SdkAnalyticsLogger
import glance.internal.content.sdk.transport.LoggingTransport
import glance.internal.sdk.commons.UserIdStore
import glance.internal.sdk.config.PreferencesGlanceConfigStore
import glance.internal.sdk.transport.rest.RestConfig
import glance.internal.sdk.transport.rest.RestGlanceTransport
import glance.internal.sdk.transport.rest.RestTransportClient
import glance.internal.sdk.transport.rest.GlanceApi
import glance.internal.sdk.transport.rest.config.ConfigRestApi
import glance.internal.sdk.transport.rest.config.RestConfigTransport
import glance.sdk.appinstall.AppInstallStub
import glance.sdk.feature_registry.FeatureRegistry
import glance.sdk.feature_registry.FeatureState
import glance.sdk.feature_registry.ObserverRegistry
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GlanceSdkStartTest {
    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun initializeFillsTheRegistry() {
        System.setProperty(RestConfig.BASE_URL_PROPERTY, BackendStandIn.start())
        val app = RuntimeEnvironment.getApplication()
        val prefs = app.getSharedPreferences("glance_sdk", Context.MODE_PRIVATE)
        val request = AssetRequest.Builder().request.apply {
            id = RestConfig.baseUrl(); name = id; url = "test-key"; contentType = "IN"; referrer = "1.0"; payload = "device-1"
        }
        val features = FeatureRegistry(app.getSharedPreferences("glance_ui_sdk", Context.MODE_PRIVATE), FeatureState(false), ObserverRegistry(emptyMap()))
        val sdk = GlanceSdk(app, request, InstallComponentImpl(), InstallLifecycleImpl(), IntentInstallLauncher(), features)
        val users = UserIdStore(prefs, "device-1", null)
        val configStore = PreferencesGlanceConfigStore(prefs)
        val okHttp = OkHttpClient.Builder()
        val logger = SdkAnalyticsLogger(app, configStore)
        val restConfig = RestConfig()
        sdk.userManager = users
        sdk.appInstallManager = AppInstallStub()
        sdk.preferences = prefs
        sdk.configTransport = RestConfigTransport(app, RestConfig.retrofit(okHttp).create(ConfigRestApi::class.java), "test-key",
            configStore, sdk.taskScheduler, users)
        sdk.liveTransport = RestGlanceTransport(app, RestConfig.retrofit(okHttp).create(GlanceApi::class.java), "test-key",
            sdk.taskScheduler, logger, restConfig, users)
        sdk.gameTransport = RestTransportClient.create(RestConfig.baseUrl(), "test-key", okHttp, sdk.taskScheduler, logger, restConfig, users)
        sdk.analyticsTransports.add(LoggingTransport())

        sdk.configure(DownloadSettings.Builder(), okHttp.build())
        sdk.initialize()

        assertTrue(GlanceSdkRegistry.isInitialized())
    }
}

/*
 * Wires the content SDK by hand on a plain Application and calls GlanceContentSdk.initialize once.
 * The transports, the region provider and the config transport are proxies whose calls return
 * null. The alarm scheduler, the JobScheduler wrapper and their router are real objects pointed at
 * this app. The checks are that the SDK reports itself initialized, that its content instance
 * holds the very transport object passed in as primary, and that initialization set both the
 * download receiver's analytics tracker and the SDK's beacon manager.
 */
package glance.content.sdk

import android.app.Application
import android.content.ComponentName
import android.content.Context
import glance.internal.content.sdk.DownloadSettings
import glance.internal.content.sdk.transport.ContentTransport
import glance.internal.content.sdk.transport.RestTransport
import glance.internal.content.sdk.transport.StreamTransport
import glance.internal.sdk.commons.DownloadReceiver
import glance.internal.sdk.commons.RegionProvider
import glance.internal.sdk.commons.StorageDirs
import glance.internal.sdk.commons.UserIdStore
import glance.internal.sdk.commons.job.AlarmJobExecutor
import glance.internal.sdk.commons.job.AlarmScheduler
import glance.internal.sdk.commons.job.GlanceJobService
import glance.internal.sdk.commons.job.JobSchedulerRouter
import glance.internal.sdk.commons.job.JobSchedulerWrapper
import glance.internal.sdk.config.ConfigModule
import glance.internal.sdk.config.ConfigTransport
import glance.sdk.feature_registry.FeatureRegistry
import glance.sdk.feature_registry.FeatureState
import glance.sdk.feature_registry.ObserverRegistry
import java.lang.reflect.Proxy
import java.util.LinkedList
import okhttp3.OkHttpClient
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * application = Application::class makes Robolectric create a bare Application instead of the
 * manifest's, so no app start runs in this sandbox.
 */
@RunWith(RobolectricTestRunner::class)
// Own sandbox: an earlier test's app start, still running, must not set the SDK's statics here.
@Config(application = Application::class, instrumentedPackages = ["glance.content.sdk.glancecontentsdk"])
class GlanceContentSdkTest {

    /**
     * Builds a JDK dynamic proxy of T whose every call returns null. T must be an interface,
     * because Proxy.newProxyInstance accepts only interfaces. reified lets the inline body read
     * T::class.java.
     */
    private inline fun <reified T> none(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun initializeWiresTheContentSdk() {
        val app = RuntimeEnvironment.getApplication()
        // One preferences file is shared by the feature registry, the config module and the user
        // id store.
        val prefs = app.getSharedPreferences("glance_test", Context.MODE_PRIVATE)
        val features = FeatureRegistry(prefs, FeatureState(true), ObserverRegistry(emptyMap()))
        // The scheduler and its executor refer to each other, so the executor can only be attached
        // once alarms exists.
        val alarms = AlarmScheduler().apply { context = app; tasks = HashMap() }
        alarms.jobExecutor = AlarmJobExecutor().apply { scheduler = alarms }
        // The router gets both paths: the alarm scheduler, and the platform JobScheduler wrapper
        // that targets GlanceJobService.
        val scheduler = JobSchedulerRouter().apply {
            alarmScheduler = alarms
            jobScheduler = JobSchedulerWrapper().apply { context = app; componentName = ComponentName(app, GlanceJobService::class.java) }
        }
        // Kept in a variable so that assertSame below can compare identity.
        val live = none<ContentTransport>()
        val receiver = DownloadReceiver()
        // Builder().settings is filled in place rather than through a build step.
        val settings = DownloadSettings.Builder().settings.apply {
            primaryTransport = live
            streamTransport = none<StreamTransport>()
            restTransport = none<RestTransport>()
            downloadReceiver = receiver
            jobScheduler = scheduler
            httpClient = OkHttpClient()
            url = "test-api-key"
            queue = none<RegionProvider>()
        }
        // Gets the same prefs, router and feature registry the settings use.
        val configModule = ConfigModule(app, prefs, none<ConfigTransport>(), scheduler, features)

        // The arguments go in by position; the list and the stream holding "{}" are passed empty.
        GlanceContentSdk.initialize(settings, app, StorageDirs(app), configModule, LinkedList<Any>(), features,
            "{}".byteInputStream(), UserIdStore(prefs, "oem-user", null))

        // Each assertion reads the static state that initialize left behind.
        assertTrue(GlanceContentSdk.isInitialized())
        // assertSame fails if the transport was copied or wrapped, not just if it differs.
        assertSame(live, GlanceContentSdk.contentInstance.liveGlanceTransport)
        // Both fields are checked in one assertion, so a failure does not say which one was unset.
        assertTrue(receiver.analyticsTracker != null && GlanceContentSdk.beaconManager != null)
    }
}

/*
 * Runs FetchGlancesTask and FetchActivationConfigTask through a Retrofit client pointed at
 * BackendStandIn's URL, with region JP and a private preferences file behind the config stores.
 * The first glance fetch must hand g-101 and g-102 to the callback and store the content
 * timestamp, and the second must report only the deletion of g-001. The config fetch must deliver
 * the local notification config, the activation ribbon and the reactivation ribbon in that order.
 * Once the backend is stopped, both tasks must throw IOException, and the glance task's failure
 * must reach the proxied analytics sink once.
 */
package glance.internal.sdk.transport.rest

import android.os.Bundle
import org.robolectric.RuntimeEnvironment
import glance.backend.BackendStandIn
import glance.content.sdk.model.GlanceContentHolder
import glance.internal.content.sdk.analytics.AnalyticsEventSink
import glance.internal.content.sdk.transport.ContentTransport
import glance.internal.sdk.commons.RegionProvider
import glance.internal.sdk.config.ConfigTransport
import glance.internal.sdk.config.LocalNotificationConfig
import glance.internal.sdk.config.PreferencesContentConfigStore
import glance.internal.sdk.config.PreferencesGlanceConfigStore
import glance.internal.sdk.config.RibbonConfig
import glance.internal.sdk.transport.rest.config.ConfigRestApi
import glance.internal.sdk.transport.rest.config.FetchActivationConfigTask
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException
import java.lang.reflect.Proxy
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class RestFetchTest {

    /**
     * Stopping here as well keeps the backend from outliving a test that fails before its own
     * stop.
     */
    @After
    fun tearDown() = BackendStandIn.stop()

    private val jp = object : RegionProvider {
        override fun getRegion() = "JP"
        override fun preferredRegion() = "JP"
    }

    @Test
    fun fetchesGlancesAndConfigFromBackendAndFailsWhenItIsDown() {
        // The base URL property is set before RestConfig.retrofit() builds the client.
        System.setProperty(RestConfig.BASE_URL_PROPERTY, BackendStandIn.start())
        val retrofit = RestConfig.retrofit()
        val app = RuntimeEnvironment.getApplication()
        // Both config stores share this file, so the timestamp read after the fetch comes from the
        // same preferences.
        val prefs = app.getSharedPreferences("fetch-test", 0)
        prefs.edit().putBoolean("glance.eulaAccepted", true).commit()

        val stored = Collections.synchronizedList(mutableListOf<String>())
        val failures = mutableListOf<String?>()
        // Every sink call returns null; only trackFeatureOpen records the bundle's "exception"
        // string.
        val sink = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsEventSink::class.java)) { _, method, args ->
            if (method.name == "trackFeatureOpen") failures += (args[0] as Bundle).getString("exception")
            null
        } as AnalyticsEventSink
        val glances = FetchGlancesTask(app, retrofit.create(GlanceApi::class.java), "key", "user-1", sink).apply {
            configApi = PreferencesGlanceConfigStore(prefs)
            configStore = PreferencesContentConfigStore(prefs)
            regionProvider = jp
            callback = object : ContentTransport.ContentCallback {
                override fun handleGlance(holder: GlanceContentHolder, categoryIds: List<String>, cached: Boolean) { stored += holder.id }
                override fun onDeleteGlance(glanceId: String) { stored += "-$glanceId" }
                override fun handleAction(added: Boolean, fromBackend: Boolean) {}
            }
        }
        glances.execute()
        assertEquals(setOf("g-101", "g-102"), stored.toSet())
        assertEquals(1_700_000_200L, PreferencesContentConfigStore(prefs).contentLastUpdatedInSecs)
        stored.clear()
        // stored was cleared, so the list holds only what this second fetch reports: one deletion,
        // of g-001.
        glances.execute()
        assertEquals(listOf("-g-001"), stored)

        val received = mutableListOf<Any>()
        val task = FetchActivationConfigTask(app, retrofit.create(ConfigRestApi::class.java), "key")
        task.regionProvider = jp
        task.activationCallback = object : ConfigTransport.ActivationConfigCallback {
            // The "re:" prefix tells reactivation apart from activation, since both deliver a
            // RibbonConfig.
            override fun onReactivationRibbonConfigFetched(ribbonConfig: RibbonConfig) { received += "re:" + ribbonConfig.title }
            override fun onActivationRibbonConfigFetched(ribbonConfig: RibbonConfig) { received += ribbonConfig }
            override fun onLocalNotificationConfigFetched(config: LocalNotificationConfig) { received += config }
        }
        task.execute()
        assertEquals(listOf(LocalNotificationConfig("""{"region":"JP"}"""),
            RibbonConfig("Welcome (JP)", "Swipe up to read more", 5000, "Open", 86_400_000), "re:Welcome back (JP)"), received)

        BackendStandIn.stop()
        // runCatching keeps the expected failure as a value instead of letting it fail the test.
        val failure = runCatching { glances.execute() }.exceptionOrNull()
        assertTrue("fetch fails with an IOException, got $failure", failure is IOException)
        // There must be exactly one report over all three glance fetches, so the two fetches that
        // succeeded must have reported nothing.
        assertEquals("the failure is reported to analytics", 1, failures.size)
        assertTrue(runCatching { task.execute() }.exceptionOrNull() is IOException)
    }
}

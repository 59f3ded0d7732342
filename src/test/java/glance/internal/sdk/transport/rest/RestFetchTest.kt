package glance.internal.sdk.transport.rest

import org.robolectric.RuntimeEnvironment
import glance.backend.BackendStandIn
import glance.internal.sdk.commons.RegionProvider
import glance.internal.sdk.config.ConfigTransport
import glance.internal.sdk.config.LocalNotificationConfig
import glance.internal.sdk.config.RibbonConfig
import glance.internal.sdk.transport.rest.api.model.NetworkType
import glance.internal.sdk.transport.rest.config.ConfigRestApi
import glance.internal.sdk.transport.rest.config.FetchActivationConfigTask
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class RestFetchTest {

    @After
    fun tearDown() = BackendStandIn.stop()

    private fun fetchGlances(api: GlanceApi, since: Long?) = api.getGlances("user-1", since, "IN", "UTC", null, NetworkType.WIFI,
        NetworkType.WIFI, System.currentTimeMillis(), 90807, "1.0", null, "1080:2340:420", "en_IN", null, null, "key").execute()

    @Test
    fun fetchesGlancesAndConfigFromBackendAndFailsWhenItIsDown() {
        System.setProperty(RestConfig.BASE_URL_PROPERTY, BackendStandIn.start())
        val retrofit = RestConfig.retrofit()
        val api = retrofit.create(GlanceApi::class.java)

        val all = fetchGlances(api, null).body()!!
        assertEquals(listOf("g-101", "g-102"), all.glances.map { it.id })
        assertEquals(setOf("b-1"), all.bubbles!!.map { it.id }.toSet())
        val newer = fetchGlances(api, 1_700_000_100).body()!!
        assertEquals(listOf("g-102"), newer.glances.map { it.id })
        assertEquals(listOf("g-001"), newer.removeGlances)

        val received = mutableListOf<Any>()
        val task = FetchActivationConfigTask(RuntimeEnvironment.getApplication(), retrofit.create(ConfigRestApi::class.java), "key")
        task.regionProvider = object : RegionProvider {
            override fun getRegion() = "JP"
            override fun preferredRegion() = "JP"
        }
        task.activationCallback = object : ConfigTransport.ActivationConfigCallback {
            override fun onReactivationRibbonConfigFetched(ribbonConfig: RibbonConfig) { received += "re:" + ribbonConfig.title }
            override fun onActivationRibbonConfigFetched(ribbonConfig: RibbonConfig) { received += ribbonConfig }
            override fun onLocalNotificationConfigFetched(config: LocalNotificationConfig) { received += config }
        }
        task.execute()
        assertEquals(listOf(LocalNotificationConfig("""{"region":"JP"}"""),
            RibbonConfig("Welcome (JP)", "Swipe up to read more", 5000, "Open", 86_400_000), "re:Welcome back (JP)"), received)

        BackendStandIn.stop()
        val failure = runCatching { fetchGlances(api, null) }.exceptionOrNull()
        assertTrue("fetch fails with an IOException, got $failure", failure is IOException)
        assertTrue(runCatching { task.execute() }.exceptionOrNull() is IOException)
    }
}

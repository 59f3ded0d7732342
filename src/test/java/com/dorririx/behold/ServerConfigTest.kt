/*
 * Calls ServerConfig.fetchConfig directly, with no UI, and watches its result through the shared
 * ConfigState and through Prefs. The fetch finishes on another thread, so each test sleeps in 50
 * ms steps for at most 10 seconds until the state it waits for changes, then asserts. One test
 * runs against a started backend. The other runs against a freed local port with an earlier config
 * and a success flag already in place.
 */
package com.dorririx.behold

import beholdsdk.internal.core.base.support.utils.Prefs
import behold.backend.BeholdStandIn
import com.dorririx.behold.sdk.libraries.network.OkHttpNetworkClient
import com.dorririx.sdk.behold.libraries.serverconfig.ServerConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import sdkshared.libraries.config.remote.store.ConfigState

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ServerConfigTest {
    /** The partner config fetch runs the token handshake first (no token yet), then gets the config with the token. */
    @Test
    fun fetchConfigGetsTokenThenPartnerConfig() {
        System.setProperty(BeholdStandIn.URL_PROPERTY, BeholdStandIn.start())
        Prefs.init(RuntimeEnvironment.getApplication())
        OkHttpNetworkClient.initialize("api-key", "partner-7", "user-1", null)
        // Cleared so the wait loop below can only end early on the config this fetch sets.
        ConfigState.config = null

        ServerConfig.fetchConfig()

        val until = System.currentTimeMillis() + 10_000
        // Ends as soon as a config appears or after 10 seconds; on timeout the assertions fail on
        // a null config.
        while (ConfigState.config == null && System.currentTimeMillis() < until) Thread.sleep(50)
        assertEquals("partner-7", ConfigState.config?.getString("partnerId"))
        assertEquals(true, ConfigState.isFetchSuccessful)
        // A token stored in Prefs shows the handshake ran before the config request.
        assertNotNull(Prefs.getString("token"))
    }

    /** With the backend unreachable the fetch ends in its catch: the flag is cleared and the last config stays. */
    @Test
    fun fetchConfigFailureClearsFlagOnly() {
        // Binding port 0 and closing the socket yields a port with nothing listening on it.
        val port = java.net.ServerSocket(0).use { it.localPort }
        System.setProperty(BeholdStandIn.URL_PROPERTY, "http://127.0.0.1:$port")
        Prefs.init(RuntimeEnvironment.getApplication())
        OkHttpNetworkClient.initialize("api-key", "partner-7", "user-1", null)
        // An earlier config and a true flag are seeded so the test can tell which of them the
        // failure changes.
        val last = org.json.JSONObject().put("partnerId", "earlier")
        ConfigState.config = last
        ConfigState.isFetchSuccessful = true

        ServerConfig.fetchConfig()

        val until = System.currentTimeMillis() + 10_000
        // Waits for the flag to turn false, which happens in the fetch's failure path.
        while (ConfigState.isFetchSuccessful && System.currentTimeMillis() < until) Thread.sleep(50)
        assertEquals(false, ConfigState.isFetchSuccessful)
        // JSONObject does not override equals, so this checks that the very same instance is still
        // held.
        assertEquals(last, ConfigState.config)
    }
}

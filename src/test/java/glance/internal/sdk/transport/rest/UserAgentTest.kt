package glance.internal.sdk.transport.rest

import android.app.Application
import android.content.Context
import android.webkit.WebSettings
import com.selrofen.AppStartTest
import com.selrofen.app.utils.GlanceAppUtils
import com.selrofen.waitFor
import glance.backend.BackendStandIn
import glance.internal.sdk.commons.job.TaskRegistry
import glance.sdk.GlanceSdkRegistry
import glance.sdk.feature_registry.FeatureOption
import glance.sdk.feature_registry.FeatureRegistry
import glance.sdk.feature_registry.FeatureState
import glance.sdk.feature_registry.ObserverRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A start after a config whose `userAgentCfg` turns the interceptor on builds the REST client with `UserAgentInterceptor`:
 * the backend receives the web view's User-Agent, which is then stored and (not `atRequestTime`) reused. The SDK is started by
 * hand (plain Application) so that the registry holds the config first, as the fetch's UI callback left it; own sandbox. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["glance.internal.sdk.transport.rest.useragent"])
class UserAgentTest : AppStartTest() {
    @Test
    fun startsClientWithTheConfigsUserAgent() {
        val app = RuntimeEnvironment.getApplication()
        FeatureRegistry(app.getSharedPreferences("glance_ui_sdk", Context.MODE_PRIVATE), FeatureState(false), ObserverRegistry(emptyMap()))
            .applyEvent("user.agent.cfg", FeatureOption.ObjectOption.INSTANCE.also {
                it.value = """{"useInterceptor":true,"useWebUA":true,"atRequestTime":false}"""
            })
        GlanceAppUtils.initializeGlanceSdk(app) {}
        waitFor { GlanceSdkRegistry.isInitialized() }
        val configFetch = waitFor { TaskRegistry.getTask(52111391) }
        configFetch.execute()
        val webAgent = WebSettings.getDefaultUserAgent(app)
        val configPath = BackendStandIn.userAgents.keys.single { it.startsWith("/api/v0/glance/config/") }
        assertEquals(webAgent, BackendStandIn.userAgents[configPath])
        val prefs = app.getSharedPreferences("glance_sdk", Context.MODE_PRIVATE)
        assertEquals(webAgent, waitFor { prefs.getString("glance.user.agent", null) })

        // A stored User-Agent is reused while the config does not ask for one at request time.
        prefs.edit().putString("glance.user.agent", "stored-agent/1.0").commit()
        configFetch.execute()
        assertEquals("stored-agent/1.0", BackendStandIn.userAgents[configPath])
    }
}

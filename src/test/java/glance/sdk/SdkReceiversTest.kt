package glance.sdk

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.os.Process
import com.selrofen.AppStartTest
import com.selrofen.waitFor
import glance.internal.sdk.commons.Logger
import glance.sdk.feature_registry.FeatureRegistry
import glance.sdk.feature_registry.FeatureState
import glance.sdk.feature_registry.ObserverRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowWebView

/** The SDK's receivers as `am broadcast` reaches them after the start. Own sandbox: this app's start is the SDK start. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.sdk.b19"])
class SdkReceiversTest : AppStartTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun broadcast(intent: Intent) {
        app.sendBroadcast(intent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The log-tree switch: the diagnostics flag in the feature registry and the SDK's debug log tree, on and off. */
    @Test
    fun logTreeSwitchTogglesDiagnosticsAndTheDebugTree() {
        waitFor { GlanceSdkRegistry.isInitialized() }
        // The SDK's registry keeps its flags in these preferences; a registry over them reads what the SDK's wrote.
        val registry = FeatureRegistry(app.getSharedPreferences("glance_ui_sdk", Context.MODE_PRIVATE), FeatureState(false), ObserverRegistry(emptyMap()))
        val states = listOf("plant", "uproot").map { verb ->
            broadcast(Intent("glance.action.$verb.diagnostics.tree"))
            broadcast(Intent("glance.action.$verb.debug.tree"))
            registry.diagnosticsFeature.isEnabled to Logger.isPlanted(GlanceSdk.debugTree)
        }
        assertEquals(listOf(true to true, false to false), states)
    }

    /** An update of the active WebView provider ends the process (WebViews then load the new one); another package's does not. */
    @Test
    fun webViewProviderUpdateEndsTheProcess() {
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.google.android.webview" })
        ShadowProcess.clearKilledProcesses()
        val killed = listOf("com.example.game", "com.google.android.webview").map { pkg ->
            broadcast(Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:$pkg")).setClass(app, WebViewUpdateReceiver::class.java))
            ShadowProcess.wasKilled(Process.myPid())
        }
        assertEquals(listOf(false, true), killed)
    }
}

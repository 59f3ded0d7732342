package glance.sdk

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import com.selrofen.AppStartTest
import com.selrofen.app.utils.GlanceAppUtils
import com.selrofen.waitFor
import glance.sdk.feature_registry.FeatureRegistry
import glance.sdk.feature_registry.FeatureState
import glance.sdk.feature_registry.ObserverRegistry
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** With the battery-saver feature on (a fetched config's batterySaverConfig leaves it in the SDK's registry), the SDK start
 * registers its battery receiver, which marks the battery low at 15 % or less. The SDK is started by hand (plain Application)
 * so that the flag is stored first; own sandbox. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["glance.sdk.b19battery"])
class BatteryReceiverTest : AppStartTest() {
    @Test
    fun lowBatteryIsMarkedInTheRegistry() {
        val app = RuntimeEnvironment.getApplication()
        // The SDK's registry keeps its flags in these preferences; a registry over them reads what the SDK's wrote.
        val prefs = app.getSharedPreferences("glance_ui_sdk", Context.MODE_PRIVATE)
        prefs.edit().putBoolean("glance.feature.battery.saver.enabled", true).commit()
        GlanceAppUtils.initializeGlanceSdk(app) {}
        waitFor { GlanceSdkRegistry.isInitialized() }
        val registry = FeatureRegistry(prefs, FeatureState(false), ObserverRegistry(emptyMap()))

        app.sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 16))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(registry.isBatteryLow.isEnabled)
        app.sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 15))
        waitFor { registry.isBatteryLow.isEnabled }
    }
}

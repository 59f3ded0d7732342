package com.selrofen

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Looper
import com.android.packageinstaller.PackageInstallerStandIn
import com.heytap.market.MarketStandIn
import org.junit.BeforeClass
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Points the SDK start's backend URL setting at the local stand-in (tests call it before the app starts). */
fun startBackendStandIn() {
    System.setProperty(glance.internal.sdk.transport.rest.RestConfig.BASE_URL_PROPERTY, glance.backend.BackendStandIn.start())
}

/** Tests whose app start is to reach the backend stand-in (JUnit runs this class's @BeforeClass before theirs). */
abstract class AppStartTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = startBackendStandIn()
    }
}

/** Idles the main looper until [get] answers (not null, not false), for up to 15 s (the app's work hops through background threads first). */
fun <T> waitFor(get: () -> T?): T {
    repeat(1500) { shadowOf(Looper.getMainLooper()).idle(); get()?.takeIf { it != false }?.let { return it }; Thread.sleep(10) }
    error("timed out")
}

/** The phone's app market: its package (at a version the lock screen's market check accepts) and its OAPS install dialog (the stand-in). */
fun installMarketStandIn() {
    val app = RuntimeEnvironment.getApplication()
    val pm = shadowOf(app.packageManager)
    pm.installPackage(PackageInfo().apply { packageName = MarketStandIn.PACKAGE; longVersionCode = Long.MAX_VALUE / 2 })
    val dialog = ComponentName(app.packageName, MarketStandIn::class.java.name)
    pm.addActivityIfNotPresent(dialog)
    pm.addIntentFilterForActivity(dialog, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("oaps") })
}

/** The phone's package installer: its install prompt for APKs (the stand-in). */
fun installPackageInstallerStandIn() {
    val app = RuntimeEnvironment.getApplication()
    val prompt = ComponentName(app.packageName, PackageInstallerStandIn::class.java.name)
    shadowOf(app.packageManager).addActivityIfNotPresent(prompt)
    shadowOf(app.packageManager).addIntentFilterForActivity(prompt, IntentFilter(Intent.ACTION_INSTALL_PACKAGE).apply {
        addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("file"); addDataScheme("content"); addDataType("application/vnd.android.package-archive")
    })
}

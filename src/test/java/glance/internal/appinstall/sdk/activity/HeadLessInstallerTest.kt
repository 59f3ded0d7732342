package glance.internal.appinstall.sdk.activity

import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import com.android.packageinstaller.PackageInstallerStandIn
import com.selrofen.AppStartTest
import com.selrofen.installPackageInstallerStandIn
import com.selrofen.waitFor
import glance.appinstall.sdk.AppInstallSdk
import glance.content.sdk.model.AppMeta
import glance.internal.appinstall.sdk.AppInstallManager2
import glance.sdk.GlanceSdkRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** The headless installer hands the APK to the package installer and reports its answer to the SDK: a package that is not
 * on the phone afterwards is an install error (state 8), one that is an install success (state 9); either way it closes. Own sandbox. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.internal.appinstall.sdk.activity.b10"])
class HeadLessInstallerTest : AppStartTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun state(pkg: String, expected: Int) =
        waitFor { AppInstallManager2.singleThreadExecutor.submit<Int> { AppInstallSdk.getSdk().getInstallAttempts(pkg) }.get() == expected }

    /** Opens the headless installer for [pkg]'s APK, lets the installer stand-in answer, and hands its result back;
     * [onPhone]: the package is on the phone by then. */
    private fun install(pkg: String, onPhone: Boolean) {
        AppInstallSdk.getSdk().enqueueAppInstall(AppMeta().apply { packageName = pkg; appName = pkg }, "g-1", "imp-1")
        state(pkg, 1)
        if (onPhone) shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pkg })
        val apk = File(app.cacheDir, "$pkg.apk").apply { writeText("PK") }
        val headless = Robolectric.buildActivity(HeadLessInstallerActivity::class.java,
            Intent().setData(Uri.fromFile(apk)).putExtra("key.app.package.name", pkg)).create().get()
        val request = shadowOf(app).nextStartedActivity
        assertEquals(PackageInstallerStandIn::class.java.name, app.packageManager.resolveActivity(request, 0)!!.activityInfo.name)
        val prompt = Robolectric.buildActivity(PackageInstallerStandIn::class.java, Intent(request)).create().get()
        shadowOf(headless).receiveResult(request, shadowOf(prompt).resultCode, null)
        assertTrue(headless.isFinishing)
    }

    @Test
    fun reportsThePackageInstallersAnswer() {
        installPackageInstallerStandIn()
        waitFor { GlanceSdkRegistry.isInitialized() }
        install("com.example.missing", onPhone = false)
        state("com.example.missing", 8)
        install("com.example.game", onPhone = true)
        state("com.example.game", 9)
    }
}

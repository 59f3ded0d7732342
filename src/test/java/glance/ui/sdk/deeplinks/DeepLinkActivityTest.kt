package glance.ui.sdk.deeplinks

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.selrofen.AppStartTest
import com.selrofen.data.PictorialSettings
import com.selrofen.waitFor
import glance.sdk.GlanceSdkRegistry
import glance.ui.sdk.onboarding.activity.OnBoardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The glance://onboarding link reaches the trampoline from its manifest filter, which opens onboarding as a deep link on the asked page. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.ui.sdk.deeplinks.c2onboarding"])
class DeepLinkActivityTest : AppStartTest() {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun onboardingLinkOpensOnboarding() {
        Settings.System.putInt(app.contentResolver, PictorialSettings.enablePlayKey, 1)
        waitFor { GlanceSdkRegistry.isInitialized() && GlanceSdkRegistry.getGlanceSdk().isGlanceEnabled }
        // setPackage limits resolution to this app's own components, so the check below only sees
        // its manifest filters.
        val view = Intent(Intent.ACTION_VIEW, Uri.parse("glance://onboarding?screen=categories")).setPackage(app.packageName)
        // The !! fails the test when no activity matches the intent.
        assertEquals(DeepLinkActivity::class.java.name, app.packageManager.resolveActivity(view, 0)!!.activityInfo.name)

        val trampoline = Robolectric.buildActivity(DeepLinkActivity::class.java, view).setup().get()
        // nextStartedActivity stays null until the trampoline starts something, so the wait polls
        // it.
        val opened = waitFor { shadowOf(trampoline).nextStartedActivity }
        assertEquals(OnBoardingActivity::class.java.name, opened.component!!.className)
        assertTrue(opened.getBooleanExtra("is_deep_link_flag", false))
        // The link's screen query value, categories, is passed on unchanged as the screen extra.
        assertEquals("categories", opened.getStringExtra("screen"))
        assertTrue(trampoline.isFinishing)
    }
}

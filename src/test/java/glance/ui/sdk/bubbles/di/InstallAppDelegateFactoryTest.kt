package glance.ui.sdk.bubbles.di

import com.google.gson.Gson
import com.selrofen.AppStartTest
import com.selrofen.installMarketStandIn
import glance.content.sdk.model.AppCta
import glance.content.sdk.model.AppMeta
import glance.internal.sdk.config.OciAppConfig
import glance.sdk.appinstall.oaps.OapsIntermediateActivity
import glance.ui.sdk.bubbles.models.AppInstallState
import glance.ui.sdk.openFeedAt
import glance.ui.sdk.utils.AppInstallDelegateCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * An app call to action's install delegate, made by the feed's factory (the pages' installAppDelegateFactory) as
 * the page's swipe-up controller makes it:
 * with the install confirmation on, an app with details waits for the confirmation sheet (Ready) and reaches the
 * vendor helper only once the sheet confirms (install later: Deferred). Own sandbox.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.ui.sdk.installappdelegatefactory"])
class InstallAppDelegateFactoryTest : AppStartTest() {

    @Test
    fun appInstallWaitsForTheConfirmationSheet() {
        installMarketStandIn()
        val app = RuntimeEnvironment.getApplication()
        val feed = openFeedAt("g-101")
        val factory = (feed.component as DaggerBubbleComponent.BubbleComponentImpl).installAppDelegateFactoryProvider.get()
        val meta = Gson().fromJson("""{"packageName":"com.example.game","appName":"Example Game",""" +
            """"detailedInfo":{"title":"Example Game","rating":4.5}}""", AppMeta::class.java)
        val states = mutableListOf<AppInstallState>()
        val delegate = factory.create("g-101", AppCta(null, "com.example.game", meta),
            OciAppConfig(false, false, false, 0, 0, null, null),
            object : AppInstallDelegateCallback {
                override fun onAppInstallStateChanged(state: AppInstallState) { states += state }
            }, null, false)
        while (shadowOf(app).nextStartedActivity != null) Unit // the feed's own starts

        delegate.handleAppInstall()
        val ready = states.single() as AppInstallState.Ready
        assertFalse(ready.installLater)
        assertNull(shadowOf(app).nextStartedActivity)

        delegate.confirmInstall(true)
        assertEquals(AppInstallState.Deferred, states.last())
        val open = shadowOf(app).nextStartedActivity
        assertEquals(OapsIntermediateActivity::class.java.name, open.component!!.className)
        assertEquals("com.example.game", open.getStringExtra("pkg_name"))
    }
}

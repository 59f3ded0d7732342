package glance.ui.sdk.utils

import com.heytap.market.MarketStandIn
import com.selrofen.AppStartTest
import com.selrofen.installMarketStandIn
import com.selrofen.waitFor
import glance.appinstall.sdk.AppInstallSdk
import glance.content.sdk.model.AppCta
import glance.content.sdk.model.AppMeta
import glance.internal.appinstall.sdk.AppInstallManager2
import glance.internal.content.sdk.ContentInjectorHolder
import glance.internal.sdk.config.OciAppConfig
import glance.sdk.appinstall.oaps.OapsIntermediateActivity
import glance.ui.sdk.SdkInjector
import glance.ui.sdk.openFeedAt
import glance.sdk.analytics.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.koin.core.context.GlobalContext

/**
 * A glance's app CTA handed to the install delegate, built as the feed page's swipe-up builds it (the UI SDK's
 * install helper, the feed's analytics bus): the request reaches the vendor helper, which opens the market's dialog; the
 * market's confirmation stores the app for the glance, and its reports bring it to installed (state 9).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.ui.sdk.utils.b11delegate"])
class AppInstallDelegateTest : AppStartTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun state(pkg: String) =
        AppInstallManager2.singleThreadExecutor.submit<Int> { AppInstallSdk.getSdk().getInstallAttempts(pkg) }.get()

    @Test
    fun installRequestReachesTheVendorHelper() {
        installMarketStandIn()
        val feed = openFeedAt("g-101")
        val ui = SdkInjector.getInjector()
        val content = ContentInjectorHolder.getInjector()
        val cta = AppCta(null, "com.example.game", AppMeta().apply { packageName = "com.example.game"; appName = "Example Game" })
        val delegate = AppInstallDelegate(feed, ui.configValues, content.configApi.get(), ui.recursiveScreenHelper,
            ui.interimScreenHelper, GlobalContext.get().get<EventBus>(), ui.appInstallAnalytics, content.internalGlanceContentAnalytics,
            "g-101", cta, OciAppConfig(false, false, false, 0, 0, null, null), null, null, false)

        while (shadowOf(app).nextStartedActivity != null) Unit // the feed's own starts
        delegate.handleAppInstall()
        val open = shadowOf(app).nextStartedActivity
        assertEquals(OapsIntermediateActivity::class.java.name, open.component!!.className)
        assertEquals("com.example.game", open.getStringExtra("pkg_name"))
        assertEquals(-1, state("com.example.game")) // nothing stored before the market's dialog confirms

        Robolectric.buildActivity(OapsIntermediateActivity::class.java, open).create()
        Robolectric.buildActivity(MarketStandIn::class.java, shadowOf(app).nextStartedActivity).create()
        waitFor { state("com.example.game") == 9 }
    }
}

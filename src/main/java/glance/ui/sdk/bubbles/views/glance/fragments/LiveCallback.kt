package glance.ui.sdk.bubbles.views.glance.fragments

import glance.internal.content.sdk.beacons.BeaconData
import glance.render.sdk.jsBridge.bridges.type.JsBridge
import glance.render.sdk.jsBridge.bridges.type.NavigationJsBridge
import glance.render.sdk.jsBridge.callback.CtaCallback
import glance.render.sdk.jsBridge.configration.impl.WebViewConfigurationImpl
import glance.render.sdk.jsBridge.params.impl.NavigationBridgeParams
import glance.sdk.BeaconDataPopulator
import glance.ui.sdk.bubbles.views.BubblesActivity
import kotlinx.coroutines.withContext

/**
 * What the live page's navigation bridge calls on the live tab (LiveFragment.callback): its call to action opens the
 * CTA sheet (openCtaUrl), and the in-app keyboard's height goes to the page.
 */
internal class LiveCallback(private val fragment: LiveFragment) : CtaCallback {
    override fun openCtaUrl(url: String?, isExternalUrl: Boolean, deeplink: String?, fallbackInPercent: Float) {
        fragment.openCtaUrl(url, isExternalUrl, deeplink, fallbackInPercent)
    }

    override fun sendKeyboardData() {
        val activity = fragment.activity as? BubblesActivity ?: return
        val height = if (activity.isKeyboardVisible()) activity.binding.keyboardContainer?.height ?: 0 else 0
        fragment.binding?.liveView?.setKeyboardHeight(height)
    }
}

/**
 * Loads [url] into the live page's web view: its navigation bridge first (over the tab's CTA callback), answering
 * only for a trusted page, then the page with the beacon's macros filled and the touch
 * listener that connects the in-app keyboard. Nothing happens once the view is gone.
 */
internal suspend fun LiveFragment.callInitialise(url: String) = withContext(uiContext) {
    val liveView = binding?.liveView ?: return@withContext
    WebViewConfigurationImpl().configure(liveView, listOf<JsBridge>(
        NavigationJsBridge(NavigationBridgeParams(null, null, liveTabCallbackProvider.ctaCallbackProvider.invoke(), null, jsBridgeCallback)),
    ), jsBridgeCallback)
    val beaconBuilder = BeaconData.Builder()
    BeaconDataPopulator.populateBeacon(beaconBuilder)
    liveView.load(url, true, beaconBuilder.data, featureRegistry, config, "live")
    liveView.setOnTouchListener(webViewHelper)
}

/** Closes the CTA sheet the live page opened. */
internal fun LiveFragment.hideReadMoreFragment() = actionBottomFragment().dismissAllowingStateLoss()

/** A tap that is not on a text field of the live page hides the in-app keyboard. */
internal fun LiveFragment.onNonEditTextTap() {
    (activity as? BubblesActivity)?.hideKeyboard()
}

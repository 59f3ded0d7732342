/*
 * Prepares the fragment's live web view and loads a URL into it. The navigation, Play Store and
 * CTA bridges are attached through the configuration before load is called. The beacon sent with
 * the load carries the analytics activity session id.
 */
package glance.ui.sdk.bubbles.views.glance.fragments

import glance.internal.content.sdk.beacons.BeaconData
import glance.render.sdk.jsBridge.bridges.type.CtaJsBridge
import glance.render.sdk.jsBridge.bridges.type.JsBridge
import glance.render.sdk.jsBridge.bridges.type.NavigationJsBridge
import glance.render.sdk.jsBridge.bridges.type.PlayStoreJsBridge
import glance.render.sdk.jsBridge.configration.impl.WebViewConfigurationImpl
import glance.render.sdk.jsBridge.params.impl.CtaBridgeParams
import glance.render.sdk.jsBridge.params.impl.NavigationBridgeParams
import glance.render.sdk.jsBridge.params.impl.PlayStoreParams
import glance.sdk.BeaconDataPopulator
import glance.ui.sdk.R
import glance.ui.sdk.activity.home.HomeBridgeCallbacks
import glance.ui.sdk.activity.home.HomeBridgeContextProvider
import kotlinx.coroutines.withContext

internal suspend fun LiveFragment.callInitialiseCoroutine(url: String) {
    // Shows a toast when the web content asks for an action that is not supported
    onUnsupportedWebAction = {
        toastBinding?.toastText?.show(context?.getString(R.string.web_action_not_supported))
    }

    // Web view work runs on uiContext. A null binding ends the block without configuring or
    // loading anything.
    withContext(uiContext) {
        val liveView = binding?.liveView ?: return@withContext

        liveView.setInitializedFrom("Live")

        val configuration = WebViewConfigurationImpl()

        // The navigation bridge gets the current analytics state, or an empty string when there is
        // none. Its context and callbacks are both built from the same live tab callback provider.
        val params = NavigationBridgeParams(
            viewModel.analytics.currentState ?: "",
            HomeBridgeContextProvider(liveTabCallbackProvider.value),
            HomeBridgeCallbacks(liveTabCallbackProvider.value),
            HighlightsJsBridgeArguments(this@callInitialiseCoroutine),
            jsBridgeCallback = jsBridgeCallback.value
        )

        // All three bridges share jsBridgeCallback, which the configuration also receives.
        val jsBridge: MutableList<JsBridge> = mutableListOf(
            NavigationJsBridge(params),

            PlayStoreJsBridge(
                PlayStoreParams(
                    commonJsBridgeCallback.value,
                    jsBridgeCallback.value
                )
            ),
            CtaJsBridge(
                CtaBridgeParams(callback.value, jsBridgeCallback.value)
            )
        )
        configuration.configure(liveView, jsBridge, jsBridgeCallback.value)


        val model = bubbleViewModel
        // A fresh beacon is filled by BeaconDataPopulator and then tagged with the bubble view
        // model's activity session id before it reaches load.
        val beaconBuilder = BeaconData.Builder()
        BeaconDataPopulator.populate(beaconBuilder)
        val activitySessionId = model.analytics.activitySessionId
        val beaconData = beaconBuilder.beaconData
        beaconData.activitySessionId = activitySessionId
        liveView.run {


            // The load uses isInitialize and the "live" label. Callbacks, client and the touch
            // listener are attached only after it.
            load(
                url, isInitialize = true, beaconData, featureRegistry, uiConfigStore,
                "live"
            )
            setLiveViewCallBackAndClient(this.context, callback.value)

            setOnTouchListener(webViewHelper)
        }
    }
}

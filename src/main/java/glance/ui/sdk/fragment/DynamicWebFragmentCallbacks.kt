package glance.ui.sdk.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import androidx.lifecycle.lifecycleScope
import glance.content.sdk.model.GlanceCreator
import glance.render.sdk.GlanceWebView
import glance.render.sdk.jsBridge.callback.BaseBridgeCallbacks
import glance.render.sdk.jsBridge.callback.WebViewCallback
import glance.ui.sdk.bubbles.keyboard.LatinKeyboardView
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

// The pieces DynamicWebFragment names for its web view, its page's bridges and its host's bars.

/** The page's highlights calls: its CTA opens in the CTA sheet over the tab, its keyboard data is the tab bar's height. */
class DynamicWebFragmentHighlightsCallback(
    private val fragment: DynamicWebFragment,
    private val fragmentRef: WeakReference<DynamicWebFragment>,
) : BaseBridgeCallbacks {
    override fun sendKeyboardData() {
        fragmentRef.get()?.sendKeyboardHeightToWebView()
    }

    override fun openCtaUrl(url: String?, isExternalUrl: Boolean, deeplink: String?, fallbackInPercent: Float) {
        val target = fragmentRef.get() ?: return
        target.lifecycleScope.launch {
            target.showActionBottomFragment(Bundle().apply {
                putString("cta.url", url)
                putBoolean("loadAndroidJs", true)
            })
        }
    }
}

/** The page asked to close the tab: its screen finishes. */
class DynamicWebFragmentCallbackProviderSecond(private val fragment: DynamicWebFragment) : () -> Unit {
    override fun invoke() {
        fragment.activity?.finish()
    }
}

/** What the page's dynamic-web bridge asks of the tab (DynamicWebJsBridgeImpl): its session, follows, history and bottom bar. */
class DynamicWebFragmentCallback(private val fragment: DynamicWebFragment) : WebViewCallback {
    override fun getTabSessionId(): String = fragment.sessionId

    override fun setOverrideUrlLoadingCallback(jsCallback: String?) {
        fragment.activity?.runOnUiThread { fragment.webView?.setOverrideUrlLoadingCallback(jsCallback) }
    }

    override fun isFollowingCreator(creatorId: String): Boolean =
        runBlocking { fragment.followCreatorsViewModel.isFollowingCreator(creatorId) }

    override fun followCreator(creator: GlanceCreator?) {
        creator?.let { fragment.followCreatorsViewModel.followCreator(null, it, "JS") }
    }

    override fun unfollowCreator(creatorId: String) {
        fragment.followCreatorsViewModel.unFollowCreator(null, creatorId, "JS")
    }

    override fun isOpenedViaDeeplink(): Boolean = fragment.openedViaDeeplink

    override fun clearWebHistory() {
        fragment.activity?.runOnUiThread { fragment.webView?.clearHistory() }
    }

    /** The tab the page shows: {"tabId","impressionId","sessionId"}, a null value left out. */
    override fun getCurrentGlanceInfo(): String = JSONObject().apply {
        put("tabId", fragment.tabViewModel.currentTab.tabId)
        put("impressionId", fragment.tabViewModel.currentTab.impressionId)
        put("sessionId", fragment.sessionId)
    }.toString()

    override fun hideBottomNavigationBar() {
        if (fragment.bottomBarHidden) return
        fragment.activity?.runOnUiThread {
            fragment.bottomBarVisibilityClient.hideBottomBar()
            fragment.bottomBarHidden = true
        }
    }

    override fun showBottomNavigationBar() {
        if (!fragment.bottomBarHidden) return
        fragment.activity?.runOnUiThread {
            fragment.bottomBarVisibilityClient.showBottomBar()
            fragment.bottomBarHidden = false
        }
    }

    override fun animateHideBottomNavigationBar(durationMillis: Long) {
        if (!fragment.bottomBarHidden) fragment.activity?.runOnUiThread(BottomBarHideRunnable(fragment, durationMillis))
    }

    override fun animateShowBottomNavigationBar(durationMillis: Long) {
        if (fragment.bottomBarHidden) fragment.activity?.runOnUiThread(BottomBarShowRunnable(fragment, durationMillis))
    }
}

/** The connection came back: a page that failed to load offline is loaded again. */
class DynamicWebFragmentNetworkObserver(private val fragment: DynamicWebFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) fragment.reloadPendingUrl()
    }
}

/**
 * A tap on the page with the native keyboard in use (the DynamicWebFragment kind of the merged TouchDispatchListener):
 * a release on an editable field connects the keyboard after 200 ms, any other release hides the bubbles bar.
 */
class DynamicWebFragmentTouchListener(private val fragment: DynamicWebFragment) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            val webView = view as GlanceWebView
            if (webView.hitTestResult.type == WebView.HitTestResult.EDIT_TEXT_TYPE) {
                webView.postDelayed(KeyboardHeightRunnable(fragment, webView), 200)
            } else {
                fragment.hideBubblesBar()
            }
        }
        return false
    }
}

/** The native keyboard's height changed: the page is told what covers it (the keyboard, or the tab bar once it closed). */
class DynamicWebFragmentKeyboardListener(private val fragment: DynamicWebFragment) : LatinKeyboardView.NativeKeyboardListener {
    override fun onLayoutChanged(layoutHeight: Int, visible: Boolean) {
        if (visible) fragment.webView?.setKeyboardHeight(layoutHeight) else fragment.sendKeyboardHeightToWebView()
    }
}

/** The page finished loading: the loader goes. */
class DynamicWebFragmentPageFinishedListener(private val fragment: DynamicWebFragment) : (String) -> Unit {
    override fun invoke(url: String) {
        HideProgressAction(fragment).invoke()
    }
}

/** The page's animated calls for the bottom bar: the bar goes (or comes) and the tab's bottom padding follows it over [duration]. */
class BottomBarAnimatedVisibilityHandler(private val fragment: DynamicWebFragment) {
    fun animateAndHideBottomBar(duration: Long) {
        AnimateAndHideBottomBarAction(fragment).invoke()
        fragment.animatePaddingBottom(0, duration)
    }

    fun animateAndShowBottomBar(duration: Long) {
        AnimateAndShowBottomBarAction(fragment).invoke()
        fragment.animatePaddingBottom(fragment.getTabBarHeight(), duration)
    }
}

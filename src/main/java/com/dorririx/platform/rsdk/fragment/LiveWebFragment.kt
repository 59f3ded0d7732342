/*
 * Hosts a WebView that loads the URL passed in the fragment arguments and wires it to the app
 * through JavaScript bridges. onCreate copies the URL into the view model and onCreateView
 * inflates the binding. onViewCreated then registers the bridges, whose callbacks hold this
 * fragment, builds the macro context and loads the page. The callbacks reach the player through
 * activityViewModel and show new pages through webFragmentNavigator, which is built lazily on
 * first use. Back presses go to web history first, then to child fragments.
 */
package com.dorririx.platform.rsdk.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.widget.FrameLayout
import androidx.collection.ArrayMap
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.selrofen.databinding.FragmentLiveWebBinding
import com.dorririx.common.baseui.BaseFragment3
import com.dorririx.common.baseui.FragmentContainerListener
import com.dorririx.common.live.hls.LiveHlsConfig
import com.dorririx.common.network.AppInfoProvider
import com.dorririx.common.sharedPref.DorririxPreferenceManager
import com.dorririx.common.user.UserSession
import com.dorririx.libWebApi.LiveWebView
import com.dorririx.libWebApi.bridge.JsBridgeManager
import com.dorririx.libWebApi.bridge.jsbridge.AnalyticsJsBridge
import com.dorririx.libWebApi.bridge.jsbridge.BannerAdJsBridge
import com.dorririx.libWebApi.bridge.jsbridge.CookieJsBridge
import com.dorririx.libWebApi.bridge.jsbridge.DeviceInfoJsBridge
import com.dorririx.libWebApi.bridge.jsbridge.LiveJsBridge
import com.dorririx.libWebApi.bridge.jsbridge.LoggingJsBridge
import com.dorririx.libWebApi.bridge.jsbridge.MediaJsBridge
import com.dorririx.libWebApi.bridge.jsbridge.NavigationJsBridge
import com.dorririx.libWebApi.bridge.jsbridge.VolumeJsBridge
import com.dorririx.libWebApi.bridge.macro.MacroContext
import com.dorririx.platform.appInit.AdvertisingIdHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.UUID

class LiveWebFragment : BaseFragment3(), FragmentContainerListener, KoinComponent {
    companion object {
        private const val WEB_URL = "webUrl"
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
    }

    /**
     * Scoped to the activity, so fragments of that activity share one LiveHlsConfig; the volume
     * and link callbacks take the player controller from it.
     */
    val activityViewModel: LiveHlsConfig by activityViewModels()
    private val viewModel: LiveWebViewModel by viewModels()
    lateinit var binding: FragmentLiveWebBinding
        private set

    private val bridge: JsBridgeManager by inject()
    val webFragmentNavigator by lazy {
        WebFragmentNavigator(this@LiveWebFragment, activityViewModel)
    }
    /**
     * Read from a lateinit binding, so reading it before onCreateView throws.
     */
    private val childFragmentContainer: FrameLayout get() = binding.container
    /**
     * Read only once, in onViewCreated, so it must be set before the view is created to reach the
     * page.
     */
    var jsParams: ArrayMap<String, Any>? = null

    override fun getContainerView(): View {
        return childFragmentContainer
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the webUrl argument this stays null, and onViewCreated sets up the bridges but
        // loads nothing.
        viewModel.webUrl = arguments?.getString(WEB_URL)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLiveWebBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webView = binding.liveWebView
        val liveCallback = LiveJsBridgeCallback(this)
        val adCallback = BannerAdJsBridgeCallback(this)
        val volumeCallback = VolumeStateCallback(this)
        val jsBridges = listOf(
            CookieJsBridge(
                CookieManager.getInstance().acceptCookie(),
                CookieManager.getInstance().acceptThirdPartyCookies(webView.webView)
            ),
            DeviceInfoJsBridge,
            LiveJsBridge(liveCallback),
            NavigationJsBridge, LoggingJsBridge,
            MediaJsBridge, AnalyticsJsBridge,
            BannerAdJsBridge(adCallback),
            VolumeJsBridge(volumeCallback)
        )
        // Bridges are registered before loadUrl below, because a WebView exposes JavaScript
        // interfaces only to pages loaded after they are added.
        bridge.setBridges(webView, jsBridges)
        binding.liveWebView.addJavascriptInterfaces(jsParams)
        viewModel.webUrl?.let { url ->
            binding.liveWebView.apply {
                val networkModule = DorririxPreferenceManager.getNetworkModule()
                macroContext = MacroContext.Builder().let {
                    val packageInfo = AppInfoProvider.getInstance().packageInfo
                    // Missing package info gives an empty app version rather than null.
                    it.appVersion = if (packageInfo != null) packageInfo.versionName else ""
                    // When the user limits ad tracking, no advertising id is passed.
                    it.adId = if (AdvertisingIdHelper.isAdTrackingLimited) null else AdvertisingIdHelper.advertisingId
                    it.userId = UserSession.getInstance().loginUser?.userName
                    MacroContext(
                        it.appVersion,
                        it.userId,
                        it.adId,
                        UUID.randomUUID().toString(),
                        null,
                        null,
                        networkModule,
                        null
                    )
                }
                applySettings(LiveWebView.DEFAULT_SETTINGS)
                loadUrl(url)
            }
        }
    }

    /**
     * Returns false when it consumed the press and true to let the caller handle it. Before the
     * view exists it always returns true.
     */
    override fun onBackPressed(): Boolean {
        if (this::binding.isInitialized) {
            // Web history is used up before any child fragment is popped.
            if (binding.liveWebView.canGoBack()) {
                binding.liveWebView.goBack()
                return false
            } else if (childFragmentManager.backStackEntryCount > 0) {
                childFragmentManager.popBackStackImmediate()
                return false
            }
        }
        return true
    }
}

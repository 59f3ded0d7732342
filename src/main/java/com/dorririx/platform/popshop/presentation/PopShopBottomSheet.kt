/*
 * Shows a store web page inside a bottom sheet whose host activity finishes as soon as the sheet
 * becomes hidden. onViewCreated reads the parcelled argument, sets buy-now cookies, registers the
 * JavaScript bridges, loads the URL and starts the keyboard height provider. The nav bridge, URLs
 * containing the dismiss marker and back presses with no web history all close the screen the same
 * way: they hide the sheet, and the state callback then finishes the activity. Keyboard insets
 * resize the sheet between two fixed fractions of the display height.
 */
package com.dorririx.platform.popshop.presentation

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dorririx.common.extentions.hide
import com.dorririx.common.extentions.show
import com.dorririx.common.utils.DimenUtils
import com.dorririx.common.utils.FullScreenUtils
import com.dorririx.common.utils.KeyboardHeightProvider
import com.dorririx.common.utils.SheetCallbacks
import com.dorririx.libWebApi.bridge.factory.BridgeFactory
import com.dorririx.libWebApi.bridge.jsbridge.JsBridgeType
import com.dorririx.platform.databinding.PopShopBottomSheetBinding
import com.dorririx.platform.live.page.domain.LiveLoggerImp
import com.dorririx.platform.live.profile.presentation.fragment.LiveProfileCallbacks
import com.dorririx.platform.popshop.domain.model.PopShopBottomSheetArgument
import com.dorririx.platform.web.WebFragmentInterface
import com.dorririx.platform.web.bridge.AuthenticationBridge
import com.dorririx.platform.web.bridge.NavBridge
import com.dorririx.platform.web.bridge.NavBridgeListener

import java.lang.ref.WeakReference

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PopShopBottomSheet : WebFragmentInterface(), SheetCallbacks, LiveProfileCallbacks, SheetStateCallbacks, KoinComponent {

    private val liveLogger by lazy { LiveLoggerImp() }

    private lateinit var binding: PopShopBottomSheetBinding
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>
    private lateinit var keyboardHeightProvider: KeyboardHeightProvider
    /**
     * Set only when onStop has closed the provider, so onStart restarts it just in that case. The
     * first start happens in onViewCreated instead.
     */
    private var keyboardProviderClosed = false

    /**
     * Normal sheet height is 80% of the display height, e.g. 1600 px on a 2000 px display. The
     * next value, used while a bottom inset is present, is 95%, i.e. 1900 px.
     */
    private val bsHeight by lazy { (0.8f * DimenUtils.displayMetrics.heightPixels).toInt() }
    private val bsHeightWithKB by lazy { (0.95f * DimenUtils.displayMetrics.heightPixels).toInt() }

    override fun onSheetShown() { }

    override fun onDismissed() { }

    private var bottomInset: Int = 0
    override fun onBottomInsetChanged(inset: Int) {
        // Returns early when the inset is unchanged, which avoids repeating the same relayout. The
        // calls come from the keyboard provider, which starts only after binding is inflated.
        if (bottomInset == inset)
            return
        bottomInset = inset
        val layoutParams = binding.webView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.bottomMargin = inset
        val height = if (inset > 0) {
            // The navigation bar height is subtracted from the margin, e.g. inset 900 and bar 120
            // give a margin of 780.
            layoutParams.bottomMargin = inset - FullScreenUtils.getNavigationBarHeight(context)
            bsHeightWithKB
        } else bsHeight
        // Both layout changes are posted to the views' queues, so they are applied after this
        // method returns rather than in the middle of it.
        binding.webView.post { binding.webView.layoutParams = layoutParams  }
        binding.bottomSheetLayout.post {
            val sheetLayoutParams = binding.bottomSheetLayout.layoutParams
            sheetLayoutParams.height = height
            binding.bottomSheetLayout.layoutParams = sheetLayoutParams
        }
    }

    override fun onKeyboardStateChanged(isOpen: Boolean) { }

    override fun handleBackPress(): Boolean {
        // When this state check matches, the press is reported as handled and nothing else
        // happens.
        return if (bottomSheetBehavior.getState() == 5) {
            true
        } else {
            // Steps back through the web history if there is any. Otherwise it hides the sheet,
            // which ends the activity through the state callback. Both branches return false.
            if (binding.webView.canGoBack())
                binding.webView.goBack()
            else
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
            false
        }
    }

    /**
     * These are filled from the argument in onViewCreated. isBuyNow defaults to false.
     */
    private var url: String? = null
    private var streamId: String? = null
    private var channelId: String? = null
    private var argument: PopShopBottomSheetArgument? = null
    private var isBuyNow: Boolean = false

    private val bridgeFactory by inject<BridgeFactory>()

    /**
     * Both requests hide the sheet. The lazy property keeps a strong reference to the listener,
     * and NavBridge only gets it through a WeakReference.
     */
    private val navBridgeCallback: NavBridgeListener by lazy { object : NavBridgeListener {
        override fun onDismissRequested() {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
        }

        override fun onCloseRequested() {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
        }
    }}

    /**
     * The buy-now cookies depend on isBuyNow, so onViewCreated must assign that field before it
     * calls this method.
     */
    override fun setCookiesEnabled(context: Context) {
        super.setCookiesEnabled(context)
        val webHelper = CookieManager.getInstance()
        // Buy-now details are handed to the store page through cookies
        if(isBuyNow) {
            webHelper.setCookie(".shop.example", "isBuyNow=${argument?.isBuyNow}")
            webHelper.setCookie(".shop.example", "buyNowVariantId=${argument?.variantId}")
            webHelper.setCookie(".shop.example", "buyNowVariantQuantity=${argument?.variantQuantity}")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PopShopBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Restarts the provider only if onStop closed it, so it is not started twice on the first
        // show.
        if (keyboardProviderClosed) {
            keyboardProviderClosed = false
            keyboardHeightProvider.start()
        }
    }

    override fun onStop() {
        // The provider may never have been created if onViewCreated returned early because the
        // argument was missing.
        if (::keyboardHeightProvider.isInitialized) {
            keyboardHeightProvider.close()
            keyboardProviderClosed = true
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        argument = arguments?.getParcelable("pop_shop_arg")
        // A missing argument or a blank URL backs out of the screen before anything else is set
        // up.
        if (argument == null || argument?.url.isNullOrBlank()) {
            activity?.onBackPressed()
            return
        }

        url = argument?.url
        streamId = argument?.streamId
        channelId = argument?.channelId

        // A null value counts as false.
        isBuyNow = (argument?.isBuyNow == true)

        keyboardHeightProvider = KeyboardHeightProvider(requireActivity(), this)
        keyboardProviderClosed = false
        binding.webView.webViewClient = PopShopWebViewClient()
        binding.webView.clearCache(true)
        WebFragmentInterface.enableJavascriptFeatures(binding.webView)
        setCookiesEnabled(binding.webView.context)
        // All three bridges are added before loadUrl, so they are present when the first page
        // loads.
        val jsBridge = bridgeFactory.create(JsBridgeType)
        WebFragmentInterface.addJavascriptBridge(binding.webView, jsBridge, jsBridge.bridgeName)
        WebFragmentInterface.addJavascriptBridge(binding.webView, NavBridge(binding.webView, WeakReference(navBridgeCallback)), "navBridge")
        WebFragmentInterface.addJavascriptBridge(binding.webView, AuthenticationBridge(requireActivity(), binding.webView), "authenticationBridge")
        url?.let { binding.webView.loadUrl(it) }

        // The minimum height grows with the vertical scroll offset, e.g. with bsHeight 1600 and a
        // scroll of 300 it becomes 1900.
        binding.webView.setOnScrollChangeListener { _, _, t, _, _ -> binding.webView.minimumHeight = bsHeight + t }
        // The sheet opens expanded. Every path that hides it reaches this callback, which finishes
        // the host activity.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheetLayout).apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {}

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if(newState == BottomSheetBehavior.STATE_HIDDEN) {
                        activity?.finish()
                    }
                }
            })
        }
        // Starts at the normal height. onBottomInsetChanged switches it later when an inset
        // appears.
        val sheetLayoutParams = binding.bottomSheetLayout.layoutParams
        sheetLayoutParams.height = bsHeight
        binding.bottomSheetLayout.layoutParams = sheetLayoutParams

        liveLogger.logStoreOverlayOpenEvent(streamId, channelId)
        // Started last, after the sheet behavior and layout exist, because its inset callbacks use
        // them.
        keyboardHeightProvider.start()
    }

    inner class PopShopWebViewClient : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            CookieManager.getInstance().setAcceptCookie(true)
            // Shows the progress bar and checks the URL only when the started URL is the one the
            // WebView currently reports.
            if (binding.webView.url == url) {
                binding.progressBar.isIndeterminate = true
                binding.progressBar.show()
                handleUrl(url)
            }
        }

        override fun onPageFinished(view: WebView?, url: String) {
            super.onPageFinished(view, url)
            // Checks the final URL again once loading ends, then stops and hides the progress bar.
            handleUrl(url)
            binding.progressBar.isIndeterminate = false
            binding.progressBar.hide()
        }

        @Suppress("OverridingDeprecatedMember")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            super.shouldOverrideUrlLoading(view, url)
            // Returning true stops the WebView from loading the URL. A null URL gives false, so
            // loading goes ahead.
            return url?.let {
                handleUrl(it)
            } ?: false
        }

        fun handleUrl(url: String): Boolean {
            // The marker can appear anywhere in the URL. Without it, the app-link handler is tried
            // first, and the external-link handler runs only if that returns false.
            return if (url.contains("dismiss-webview")) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
                true
            } else {
                webUrlHandler.handleAppLink(context, url) || webUrlHandler.handleExternalLink(context, url)
            }
        }
    }

    companion object {
        const val defaultValue = 0
    }
}

/*
 * Shows a full-screen WebView for the URL passed in the "webview_url" extra. `onCreate` inflates
 * the layout and defers `initWebView` until SDK init completes. `initWebView` then takes the
 * feature registry and prefs from the injector, configures the view and loads the URL. The web
 * client records each committed URL in `currentUrl`, and the JS bridge reads that field on every
 * trust check. Non-web links go to `WebNavigator` and blacklisted ones to `openBlacklistedUrl`.
 * Pause and resume post focus calls into the page, and `onDestroy` tears the view down.
 */
package glance.ui.sdk.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView

import com.selrofen.di.FeatureRegistryProvider
import glance.internal.sdk.commons.Logger
import glance.render.sdk.BubbleEvent
import glance.render.sdk.config.ConfigValues
import glance.render.sdk.jsBridge.callback.JsBridgeCallback
import glance.render.sdk.jsBridge.configration.impl.WebViewConfigurationImpl
import glance.render.sdk.utils.ThreadUtils
import glance.render.sdk.utils.WebNavigator
import glance.render.sdk.utils.WebUrlChecker
import glance.render.sdk.utils.WebUtils
import glance.sdk.feature_registry.FeatureRegistry
import glance.ui.sdk.R
import glance.ui.sdk.SdkInjector
import glance.ui.sdk.bubbles.helpers.BubbleErrorHandlingWebViewClient
import glance.ui.sdk.databinding.ToastTextBinding
import glance.ui.sdk.databinding.ActivityLiveBinding

import javax.inject.Inject

/**
 * The class is open so subclasses can supply their own web client. The lifecycle overrides are
 * final.
 */
open class WebviewActivity : LockScreenActivity() {

    companion object {

        fun start(context: Context, url: String) {
            val intent = Intent(context, glance.ui.sdk.activity.WebviewActivity::class.java)
            intent.putExtra("webview_url", url)
            context.startActivity(intent)
        }
    }

    private var binding: ActivityLiveBinding? = null
    /**
     * Stays null until `initWebView` has run, so focus calls made before then do nothing.
     */
    private var webView: WebView? = null
    private var unsupportedActionHandler: (() -> Unit)? = null
    private var contentBinding: ToastTextBinding? = null

    private var currentUrl: String? = null

    /**
     * The lambda reads `currentUrl` each time it is called, so trust follows whichever page last
     * committed rather than the initial URL.
     */
    private val jsBridgeCallback: JsBridgeCallback by lazy {
        JsBridgeCallback { WebUrlChecker.isTrustedUrl(currentUrl) }
    }

    /**
     * Any injected value is overwritten in `initWebView` before the WebView is configured.
     */
    @Inject
    lateinit var featureRegistry: FeatureRegistry

    @Inject
    lateinit var uiConfigStore: ConfigValues

    private fun initWebView() {
        val cfgModule = SdkInjector.getInjector().renderConfig
        featureRegistry = FeatureRegistryProvider.provideFeatureRegistry(cfgModule)
        uiConfigStore = cfgModule.provideGeneralPrefs()
        // With no URL extra, the registry and prefs are still set, but the WebView is never
        // configured or loaded.
        val url = intent.getStringExtra("webview_url") ?: return
        binding?.webview?.let { wv ->
            WebViewConfigurationImpl()
                .configure(wv, null, jsBridgeCallback)

            unsupportedActionHandler = {
                contentBinding?.toastText?.show(wv.context.getString(R.string.web_action_not_supported))
            }
            // The extra defaults to false, so `configureWebView` runs unless a caller explicitly
            // sets it to true.
            if (!intent.getBooleanExtra("isSourceUserConsent", false)) {
                WebUtils.configureWebView(wv, featureRegistry, uiConfigStore, true)
            }
            wv.setLongClickable(false)
            wv.setOnLongClickListener(WebviewLongClickListener())
            wv.setHapticFeedbackEnabled(false)

            // Form-data saving, autofill, and file and content access are switched off before any
            // page loads.
            wv.settings.setSaveFormData(false)
            wv.importantForAutofill = 2
            wv.settings.setAllowFileAccess(false)
            wv.settings.setAllowContentAccess(false)

            // JavaScript must be on for the bridge and for the `evaluateJavascript` focus calls in
            // `onPause` and `onResume`.
            wv.settings.setJavaScriptEnabled(true)
            wv.settings.setDomStorageEnabled(true)
            wv.settings.setAllowContentAccess(false)
            wv.settings.setCacheMode(-1)
            wv.settings.setMediaPlaybackRequiresUserGesture(false)
            wv.settings.setJavaScriptCanOpenWindowsAutomatically(true)

            // The client is set before `loadUrl`, so its callbacks already update `currentUrl` for
            // the first page.
            wv.setWebViewClient(getBubbleErrorHandlingWebViewClient())

            wv.loadUrl(url)
        }
        // This is assigned even when the binding or its WebView is null.
        webView = binding?.webview
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // This is set before `super.onCreate`, so the base activity sees it during its own
        // creation.
        setCanHandleAsyncInit(true)
        super.onCreate(null)
        val binding = ActivityLiveBinding.inflate(layoutInflater, null, false)
        this.binding = binding
        // The toast view is bound from the same root, so it lives inside this activity's layout.
        contentBinding = ToastTextBinding.bind(binding.root)
        setContentView(binding.root)
        performOnSdkInit(Runnable { initWebView() })
    }

    /**
     * The view stops loading and is emptied before `destroy`. Any exception is logged and
     * swallowed, and when that happens `binding` is left unset to null.
     */
    public final override fun onDestroy() {
        super.onDestroy()
        try {
            val wv = binding?.webview
            wv?.apply {
                stopLoading()
                clearHistory()
                removeAllViews()
                destroy()
            }
            binding = null
        } catch (ex: Exception) {
            Logger.i("Got exception inside WebViewActivity onDestroy method.")
        }
    }

    public final override fun onPause() {
        // The call is posted to the main handler, so it runs after the current lifecycle callback
        // returns.
        super.onPause()
        // Tells the loaded page that it lost focus
        ThreadUtils.mainHandler.post { webView?.evaluateJavascript("outOfFocus()", null) }
    }

    public final override fun onResume() {
        super.onResume()
        // Tells the loaded page that it gained focus
        ThreadUtils.mainHandler.post { webView?.evaluateJavascript("onFocus()", null) }
    }

    open fun getBubbleErrorHandlingWebViewClient(): BubbleErrorHandlingWebViewClient =
        object : BubbleErrorHandlingWebViewClient(applicationContext) {
            // Bubble events are ignored in this screen.
            override fun onBubbleEvent(event: BubbleEvent) {}

            override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
                currentUrl = url
                super.doUpdateVisitedHistory(view, url, isReload)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                currentUrl = url
                super.onPageFinished(view, url)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // Non-web schemes go to WebNavigator and are never loaded here. A pending web URL
                // is not recorded: the bridge keeps judging the page shown until the new one commits.
                request?.url?.toString()?.run {
                    if (!WebUtils.isWebUrl(this)) {
                        WebNavigator.openUrl(featureRegistry, this, this@WebviewActivity, unsupportedActionHandler, "ads")
                        return true
                    }
                    // For a blacklisted URL, returning true cancels the load here. The lambda
                    // reloads it in this view only if `openBlacklistedUrl` calls it.
                    return if (WebUrlChecker.isBlacklisted(context, this, "ads")) {
                        WebNavigator.openBlacklistedUrl(this@WebviewActivity, this) {
                            view?.loadUrl(this)
                        }
                        true
                    } else {
                        super.shouldOverrideUrlLoading(view, request)
                    }
                }
                // A null request or URL falls through to the base client's handling.
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
}

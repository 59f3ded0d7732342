package com.selrofen.feed.presentation.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieListener
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.analytics.CtaStage
import glance.render.sdk.keyguard.UnlockState
import glance.ui.sdk.R
import glance.ui.sdk.databinding.ActionDialogFragmentBinding
import kotlinx.coroutines.flow.FlowCollector

/** Shows the CTA url in the sheet once its view is laid out. */
internal class ShowCtaRunnable(private val fragment: ActionDialogFragment, private val url: String, private val context: Context?) : Runnable {
    override fun run() {
        if (context == null) return
        fragment.showUrl(url)
    }
}

/** Loads [url] into the sheet's web view; the loader goes once the page has loaded. */
internal class ShowUrlRunnable(
    private val fragment: ActionDialogFragment,
    private val url: String,
    private val context: Context,
    private val webView: WebView,
) : Runnable {
    @SuppressLint("SetJavaScriptEnabled")
    override fun run() {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                fragment.onCtaStage(CtaStage.CTA_START)
            }

            override fun onPageFinished(view: WebView, url: String) {
                fragment.setAnimationHidden(true)
                (view.parent as? View)?.findViewById<View>(R.id.progressbar)?.visibility = View.GONE
                fragment.onCtaStage(CtaStage.WEBVIEW_LOADED)
            }
        }
        Logger.debug("Loading CTA url %s in %s", url, context.packageName)
        webView.loadUrl(url)
    }
}

/** The sheet's close button: back through the page's history first, then the sheet closes. */
internal class ClickHandler(private val fragment: ActionDialogFragment, private val binding: ActionDialogFragmentBinding) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            fragment.dismissSelf("src_cross_button")
        }
    }
}

/** Tells the page each lock state of the phone (true while locked). */
/** Tells the CTA page when the keyguard has been unlocked for it. */
internal class KeyguardLockCallback(private val fragment: ActionDialogFragment) : FlowCollector<UnlockState> {
    override suspend fun emit(value: UnlockState) {
        if (value == UnlockState.Unlocked) fragment.injectJavascript("onKeyguardStateChanged(false)")
    }
}

/** A custom loader animation that can't be fetched gives way to the bundled one. */
internal class FailureListener(private val fragment: ActionDialogFragment) : LottieListener<Throwable> {
    override fun onResult(result: Throwable?) {
        Logger.warn(result, "Custom CTA loader failed, using the default one")
        fragment.view?.findViewById<LottieAnimationView>(R.id.animation_view)?.setAnimation(R.raw.read_more_loader)
    }
}

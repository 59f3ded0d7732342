package com.dorririx.platform.web.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dorririx.core.util.BaseFragment

/**
 * A live web page in a WebView: loads the "url" argument. Back goes through the page's history
 * first; with none left, the host is finished when "should_close_app" is set.
 */
class WebFragment : BaseFragment() {

    /** Told each page the view finishes loading. */
    var listener: ((String?) -> Unit)? = null

    var webView: WebView? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(inflater.context).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    listener?.invoke(url)
                }
            }
            webView = this
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getString("url")?.let { webView?.loadUrl(it) }
    }

    /** True when the page went back in its own history; otherwise finishes the host if asked to. */
    fun onBackPressed(): Boolean {
        val web = webView
        if (web != null && web.canGoBack()) {
            web.goBack()
            return true
        }
        if (arguments?.getBoolean("should_close_app") == true) activity?.finish()
        return false
    }

    override fun onDestroyView() {
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }
}

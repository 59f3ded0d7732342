package com.selrofen.app

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.selrofen.databinding.WebProgressBinding

/**
 * Shows the page given in [ARG_URL] (EULA, privacy policy, the licences asset or any URL) with a
 * progress indicator while it loads. Links open in the same view.
 */
class WebViewFragment : HiltFragmentBase<WebProgressBinding>(WebProgressBinding::inflate) {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                binding.progressIndicator.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                bindingOrNull()?.progressIndicator?.visibility = View.GONE
            }
        }
        binding.webView.loadUrl(arguments?.getString(ARG_URL) ?: "about:blank")
    }

    private fun bindingOrNull(): WebProgressBinding? = if (view != null) binding else null

    companion object {
        const val ARG_URL = "url"
    }
}

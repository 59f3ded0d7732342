package com.dorririx.banner_ads_impl.container

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Opens a link the banner page leaves its own site for, in a web view in a bottom sheet (argument container_url). */
class BannerAdBottomSheetFragment : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(inflater.context).apply {
            settings.javaScriptEnabled = true
            arguments?.getString("container_url")?.let { loadUrl(it) }
        }
}

package com.dorririx.common.extentions

import android.annotation.SuppressLint
import android.webkit.WebView

/** Readies a web view drawn over a stream: its page's scripts and storage run, and it shows no scroll bars. */
@SuppressLint("SetJavaScriptEnabled")
fun WebView.setupForOverlay() {
    settings.javaScriptEnabled = true
    settings.domStorageEnabled = true
    isVerticalScrollBarEnabled = false
    isHorizontalScrollBarEnabled = false
}

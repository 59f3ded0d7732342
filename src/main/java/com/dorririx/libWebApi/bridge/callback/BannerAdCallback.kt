package com.dorririx.libWebApi.bridge.callback

/** A banner ad on a live web page asks the native side to open its link in a bottom sheet. */
interface BannerAdCallback {
    fun openWebViewBottomSheet(url: String)
}

package com.dorririx.libWebApi.bridge.callback

/** The live page's clicks that the web page hands to the native side: a live link, a share. */
interface LiveBridgeCallback {
    fun onLinkClick(link: String, screen: String?)
    fun onShareClick(thumbnail: String?, vid: String?, shareLabel: Int?, screen: String?)
}

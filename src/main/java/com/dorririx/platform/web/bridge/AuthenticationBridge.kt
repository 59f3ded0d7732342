package com.dorririx.platform.web.bridge

import android.app.Activity
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.dorririx.common.user.UserSession

/** The page's authentication bridge ("authenticationBridge"): whether the viewer is signed in, and as whom. */
class AuthenticationBridge(private val activity: Activity, private val webView: WebView) {
    @JavascriptInterface
    fun isLoggedIn(): Boolean = UserSession.getInstance().userId != null

    @JavascriptInterface
    fun getUserId(): String? = UserSession.getInstance().userId
}

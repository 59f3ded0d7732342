package glance.render.sdk.jsBridge.bridges.impl

import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import glance.render.sdk.jsBridge.bridges.api.BridgeBase
import glance.render.sdk.jsBridge.params.impl.CookieParams

/**
 * JavaScript bridge exposing the cookie settings of the Webview.
 */
public class CookieJsBridge(val params: CookieParams) : BridgeBase(params.jsBridgeCallback) {

  /**
   * If first party cookie is enabled or not in the Webview
   *
   * @return true if first party cookie is enabled
   */
  @JavascriptInterface
  public fun isFirstPartyCookiesEnabled(): Boolean {
    if (!bridgeGuard.isAllowed) return false
    return CookieManager.getInstance().acceptCookie()
  }

  /**
   * If third party cookie is enabled or not in the Webview
   *
   * @return true if third party cookie is enabled
   */
  @JavascriptInterface
  public fun isThirdPartyCookiesEnabled(): Boolean {
    if (!bridgeGuard.isAllowed) return false
    return params.thirdPartyCookiesEnabled
  }
}

// Stand-in for the Meson ad SDK's JS bridge factory (the ad renderer's page bridge; the SDK is not served).
// Its bridge holds the page's context and web view weakly and loads no ad.
package glance.meson.sdk.js

import android.content.Context
import android.webkit.WebView
import java.lang.ref.WeakReference

class MesonJsBridgeFactory {
    fun create(context: WeakReference<Context>, webView: WeakReference<out WebView>, listener: Any?): Any =
        MesonJsBridge(context, webView)

    class MesonJsBridge(val context: WeakReference<Context>, val webView: WeakReference<out WebView>)
}

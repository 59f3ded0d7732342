package com.dorririx.platform.live.web

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import com.dorririx.platform.live.utils.OBSTogglableViews
import java.lang.ref.WeakReference

/** What the OBS overlay page's bridge hands the live page: a stream view to hide or show. */
interface ObsBridgeCallback {
    fun onToggle(views: OBSTogglableViews, visible: Boolean)
}

/**
 * The OBS stream overlay's script bridge (`OBSStreamBridge.toggle("COMMENTS", false)`): a known view's toggle reaches
 * the callback on the main thread while it is alive; unknown names are ignored.
 */
class OBSStreamBridge(private val callback: WeakReference<ObsBridgeCallback>) {
    private val main = Handler(Looper.getMainLooper())

    @JavascriptInterface
    fun toggle(view: String, visible: Boolean) {
        val views = OBSTogglableViews.values().firstOrNull { it.name.equals(view, true) } ?: return
        main.post { callback.get()?.onToggle(views, visible) }
    }
}

package glance.render.sdk

import android.webkit.JavascriptInterface
import java.lang.ref.WeakReference

/** The rewards page's `GlanceRewards` bridge: its back button hands the back press to the screen. */
class CoinRewardJsBridge(private val callback: WeakReference<Callback>) {

    interface Callback {
        fun onBackPressed()
    }

    @JavascriptInterface
    fun onBackPressed() {
        callback.get()?.onBackPressed()
    }
}

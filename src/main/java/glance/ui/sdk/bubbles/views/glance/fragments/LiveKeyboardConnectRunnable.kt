/*
 * Posted by LiveTouchListener 200 ms after a tap on an editable field in the live fragment's web
 * view.
 */
package glance.ui.sdk.bubbles.views.glance.fragments

import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import glance.render.sdk.GlanceWebView
import glance.ui.sdk.bubbles.views.BubblesActivity

/**
 * Runnable that attaches the web view's input connection to the in-app keyboard and shows it
 */
class LiveKeyboardConnectRunnable(private val webView: WebView, private val liveFragment: LiveFragment) : Runnable {
  /**
   * Does nothing if the web view returns no input connection or the fragment's activity is not a
   * BubblesActivity; any WebView that is not a GlanceWebView fails the cast.
   */
  override fun run() {
    (webView as GlanceWebView).onCreateInputConnection(EditorInfo())?.let { ic ->
      val activity = liveFragment.activity as? BubblesActivity
      activity?.run {
        binding.keyboardView?.setInputConnection(ic)
        binding.keyboardContainer?.visibility = View.VISIBLE
        liveFragment.sendKeyboardHeightToWebView()
      }
    }
  }
}

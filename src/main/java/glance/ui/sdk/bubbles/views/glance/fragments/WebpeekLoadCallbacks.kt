package glance.ui.sdk.bubbles.views.glance.fragments

import android.view.View
import androidx.fragment.app.Fragment
import glance.internal.sdk.commons.Logger
import glance.render.sdk.GlanceWebView

// What loadWebPeek hands the web peek's web view: what to do when its page has loaded or failed.

/** The fragment a page's navigation bridge opens its sheets over (NavigationBridgeParams.bridgeArguments). */
class HighlightsJsBridgeArguments(val glanceInfoBottomSheetFragment: Fragment)

/** The page loaded: it shows over the glance's image and the bubble's progress goes on. */
class PageFinishedListener(private val fragment: WebpeekGlanceFragment, private val webView: GlanceWebView) : (String) -> Unit {
    override fun invoke(url: String) {
        Logger.d("web peek %s loaded %s", fragment.bubbleGlance().glanceId, url)
        webView.visibility = View.VISIBLE
        fragment.bubbleViewHost?.resumeProgress()
    }
}

/** A link of the page named an app that is not there: the page stays. */
class DeeplinkErrorListener(private val fragment: WebpeekGlanceFragment, private val webView: GlanceWebView) : () -> Unit {
    override fun invoke() {
        Logger.w("web peek %s: no app for a link of %s", fragment.bubbleGlance().glanceId, webView.currentUrl)
    }
}

/** The page failed to load: the glance's image shows instead. */
internal fun WebpeekGlanceFragment.doOnErrorLoadingWebpeek(): () -> Unit = {
    Logger.w("web peek %s failed to load", bubbleGlance().glanceId)
    overlayBinding?.webView?.visibility = View.INVISIBLE
    imageContainerBinding?.imageView?.visibility = View.VISIBLE
}

/** The page loaded: the glance's image behind it goes. */
internal fun WebpeekGlanceFragment.doOnSuccessLoadingWebpeek(): () -> Unit = {
    imageContainerBinding?.imageView?.visibility = View.GONE
}

package com.dorririx.platform.live.page.presentation.liveviews.abstraction

import android.content.Context
import android.util.AttributeSet
import com.dorririx.platform.live.page.presentation.viewlistener.LiveStoryViewListener

/**
 * The other version's name of the stream widgets' base (the product tiles' bottom content, the commerce and fomo
 * widgets, the cart bag, the request-to-join card): it is [LiveStreamViewBase], its config, scope and reset, with the
 * page's [liveStoryViewListener] the widgets report to, attached to and detached from the stream by its content view
 * ([onAttachWidget], [onDetachWidget]: the widget's jobs stop); as a [LiveStoryView] its data binding reaches it.
 */
open class LiveStreamBaseView(context: Context, attrs: AttributeSet?) : LiveStreamViewBase(context, attrs), LiveStoryView {
    var liveStoryViewListener: LiveStoryViewListener? = null

    /** The widget's stream dismissed it: it hides. */
    override fun onDismiss() {
        visibility = GONE
    }

    open fun onAttachWidget() {}

    open fun onDetachWidget() = resetWidget()
}

package com.dorririx.platform.live.page.presentation.liveviews.abstraction

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorririx.platform.live.page.data.widgetconfig.LiveWidgetViewConfig
import com.dorririx.platform.live.page.presentation.viewlistener.LiveStoryViewListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * Base of the live stream's widget views (the fomo coupons, the product tiles, the cart bag, ...). The stream's
 * content view hands each widget the stream's [liveWidgetViewConfig] and the page's [liveStoryViewListener], asks
 * it to read the config again with [refreshConfig], and attaches and detaches it with the stream: between
 * [onAttachWidget] and [onDetachWidget] the widget's work runs in [widgetCoroutineScope] (main thread).
 */
abstract class LiveStreamBaseView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    var liveWidgetViewConfig: LiveWidgetViewConfig? = null
    var liveStoryViewListener: LiveStoryViewListener? = null

    /** The scope of the current attach; null while detached, so nothing is started then. */
    var widgetCoroutineScope: CoroutineScope? = null
        private set

    /** The config changed: subclasses read what they show from [liveWidgetViewConfig] again. */
    open fun refreshConfig() {}

    open fun onAttachWidget() {
        widgetCoroutineScope?.cancel()
        widgetCoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }

    /** Cancels every job the widget started while attached. */
    open fun onDetachWidget() {
        widgetCoroutineScope?.cancel()
        widgetCoroutineScope = null
    }
}

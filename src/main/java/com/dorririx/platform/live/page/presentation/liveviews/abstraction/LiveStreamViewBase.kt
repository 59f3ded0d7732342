package com.dorririx.platform.live.page.presentation.liveviews.abstraction

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorririx.platform.live.page.data.widgetconfig.LiveWidgetViewConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren

/**
 * The base of the widgets laid over a live stream (its poll, its bottom content, a commerce tile): the stream's
 * [liveWidgetViewConfig], on each change of which the widget reads it again ([onConfigUpdated]) and shows or hides
 * itself ([refreshVisibility]); the widget's [widgetCoroutineScope] while it is in the window; [resetWidget] when its
 * stream leaves it, which stops the widget's running jobs.
 */
open class LiveStreamViewBase(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    var liveWidgetViewConfig: LiveWidgetViewConfig? = null
        set(value) {
            field = value
            onConfigUpdated()
            refreshVisibility()
        }

    /** The stream's controller, which the widget's answers (a poll's vote) go to; none until the stream's page hands it. */
    var liveStoryController: LiveStoryController? = null

    /** The widget's scope while it is in the window. */
    var widgetCoroutineScope: CoroutineScope? = null
        private set

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        widgetCoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }

    override fun onDetachedFromWindow() {
        widgetCoroutineScope?.cancel()
        widgetCoroutineScope = null
        super.onDetachedFromWindow()
    }

    /** The config changed: subclasses read it again. */
    open fun onConfigUpdated() {}

    /** Subclasses show or hide themselves for the current config. */
    open fun refreshVisibility() {}

    /** The widget's stream left it: its jobs stop. */
    open fun resetWidget() {
        widgetCoroutineScope?.coroutineContext?.cancelChildren()
    }
}

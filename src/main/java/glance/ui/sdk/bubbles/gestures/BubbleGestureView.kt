package glance.ui.sdk.bubbles.gestures

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The highlights container's root view, over which the feed's gestures are taken. */
class BubbleGestureView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)

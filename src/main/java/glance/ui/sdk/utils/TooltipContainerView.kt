/*
 * Hosts one tooltip child in a full-size FrameLayout, paints the arrow path in bgColor, and places
 * the tooltip beside anchorRect on the side chosen by arrowPosition. Dismissal comes from a
 * delayed Handler runnable, an optional click listener toggled by dismissOnClick, or direct calls
 * to dismiss. Each path fades the container out, then marks it cleaned up, notifies the listener
 * and removes the children, after which the arrow is no longer drawn.
 */
package glance.ui.sdk.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import glance.sdk.commons.DimenResources
import java.util.concurrent.TimeUnit

class TooltipContainerView : FrameLayout {
    private var anchorRect: RectF = RectF()
    /**
     * Changing this cancels any pending auto-dismiss and, when true, starts a fresh countdown of
     * autoDismissDuration. The initial value does not go through the setter, so init does the
     * first scheduling.
     */
    var autoDismiss: Boolean = true
        set(value) {
            field = value
            scheduleAutoDismiss()
        }
    /**
     * Delay in milliseconds before the auto-dismiss runnable fires. Setting it restarts the
     * countdown from now, not from when the tooltip appeared.
     */
    var autoDismissDuration: Long = TimeUnit.SECONDS.toMillis(5L)
        set(value) {
            field = value
            scheduleAutoDismiss()
        }

    // Side of the anchor the tooltip is placed on: 0 right, 1 left, 2 below, 3 above.
    private var arrowPosition: Int = 3
    var arrowSize: Float = 0f
    var anchorSpacing: Float = 0f
    /**
     * The initializer bypasses this setter, which is why init copies bgColor into the paint
     * itself.
     */
    var bgColor: Int = android.graphics.Color.WHITE
        set(value) {
            field = value
            paint.color = value
        }

    private var edgePadding: Float = 0f
    private val paint = Paint()
    private val arrowPath = Path()
    private val hitRect = Rect()
    // The tooltip is the view added to this container (onViewAdded); null while none is.
    private var tooltipView: View? = null

    @JvmField
    var dismissListener: DismissListener? = null
    private val interpolator = DecelerateInterpolator()
    var fadeAnimationDuration = 500L
    /**
     * Set only at the end of a completed dismiss fade; once true, onDraw no longer paints the
     * arrow.
     */
    var cleanedUp: Boolean = false
        private set

    companion object {
        const val DEFAULT_ALIGN = 0
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init()
    }

    fun init() {
        arrowSize = resources.getDimension(DimenResources.control_space)
        edgePadding = resources.getDimension(DimenResources.control_double_space)

        paint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = bgColor
        }
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // A ViewGroup skips onDraw by default, so without this call the arrow path would never be
        // painted.
        setWillNotDraw(false)
        scheduleAutoDismiss()
    }

    interface DismissListener {
        fun onDismiss()
    }

    val tooltipAdded: Boolean
        get() = childCount > 0

    fun dismiss() {
        if (isAttachedToWindow) {
            tooltipView?.let {
                // Captured before dismissListener is nulled below, so the end action can still
                // call it.
                val listener = dismissListener
                animate().alpha(0f).setDuration(fadeAnimationDuration).setInterpolator(interpolator)
                    .withEndAction {
                        // Rechecked because the view may be detached during the fade; in that case
                        // nothing is cleared or notified.
                        if (isAttachedToWindow) {
                            cleanedUp = true
                            listener?.onDismiss()
                            dismissOnClick = false
                            removeAllViews()
                        }
                    }
            }
        }
        dismissListener = null
    }

    private val dismissHandler: Handler by lazy {
        Handler()
    }

    /**
     * Calls dismiss when the delay expires. It first removes itself, which also drops any other
     * pending posting of the same runnable.
     */
    private val dismissRunnable: Runnable = object : Runnable {
        override fun run() {
            dismissHandler.removeCallbacks(this)
            dismiss()
        }
    }

    var dismissOnClick = false
        set(value) {
            field = value
            if (value) {
                // A click on the container dismisses it and turns the flag off, which clears this
                // listener again.
                setOnClickListener { view ->
                    (view as? TooltipContainerView)?.let {
                        it.dismiss()
                        it.dismissOnClick = false
                    }
                }
            } else {
                setOnClickListener(null)
            }
        }

    fun scheduleAutoDismiss() {
        dismissHandler.removeCallbacks(dismissRunnable)
        if (autoDismiss) {
            dismissHandler.postDelayed(dismissRunnable, autoDismissDuration)
        }
    }

    /**
     * Each added child replaces the tracked tooltip, so with several children only the latest one
     * is positioned.
     */
    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        tooltipView = child
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        if (child === tooltipView) tooltipView = null
    }

    /**
     * The pending auto-dismiss is dropped here. Reattaching does not schedule it again unless
     * autoDismiss or autoDismissDuration is set.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        dismissHandler.removeCallbacks(dismissRunnable)
    }

    override fun onDraw(canvas: Canvas) {
        if (!cleanedUp) {
            canvas.drawPath(arrowPath, paint)
        }
        super.onDraw(canvas)
    }

    /**
     * The listener takes effect only when the posted block runs, in call order; until then the
     * previous listener stays active.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        post {
            super.setOnClickListener(listener)
        }
    }

    private val viewHierarchyObserver: ViewTreeObserver.OnGlobalLayoutListener =
        object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Unregisters itself so the placement runs once per registration. Sizes fall back
                // to 0 when there is no tooltip child.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                val height: Int = tooltipView?.measuredHeight ?: 0
                val width: Int = tooltipView?.measuredWidth ?: 0
                when (arrowPosition) {
                    0 -> {
                        tooltipView?.y = anchorRect.centerY() - height / 2
                        tooltipView?.x = anchorRect.right + arrowSize + anchorSpacing
                    }
                    1 -> {
                        tooltipView?.y = anchorRect.centerY() - height / 2
                        tooltipView?.x = anchorRect.left - arrowSize - width - anchorSpacing
                    }
                    2 -> {
                        tooltipView?.y = anchorRect.bottom + arrowSize + anchorSpacing
                        tooltipView?.x = computeArrowX(width)
                    }
                    3 -> {
                        // Above the anchor: anchor top 500, height 120, arrowSize 8 and spacing 4
                        // give y = 368.
                        tooltipView?.y = anchorRect.top - height - arrowSize - anchorSpacing
                        tooltipView?.x = computeArrowX(width)
                    }
                }
            }
        }

    // Computes the X coordinate of the tooltip, centred on the anchor.
    // It ensures that the tooltip stays within the bounds of the parent view by clamping its X position
    // if it's too close to the left edge or too far to the right edge.
    private fun computeArrowX(width: Int): Float {
        this.getHitRect(hitRect)
        // Example: anchor centerX 900, width 300, hitRect.right 1000 and edgePadding 16 give x =
        // 750. The right edge is then 1050, 50 too far, so x becomes 684 and the tooltip ends 16
        // px inside the limit.
        var x = (anchorRect.centerX() - width / 2)
        // Check and adjust for the left boundary
        if (x < 0) {
            x = edgePadding
        }
        // Check and adjust for the right boundary
        val arrowRight = x + width
        if (arrowRight > hitRect.right) {
            val rightExcess = arrowRight - hitRect.right
            x -= rightExcess + edgePadding
        }
        return x
    }
}

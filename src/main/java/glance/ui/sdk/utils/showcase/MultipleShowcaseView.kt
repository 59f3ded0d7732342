/*
 * Draws an onboarding overlay that dims the screen and leaves a shape-cut hole over each target
 * view. onDraw fills the canvas with the overlay color, then asks each target's shape to draw with
 * a paint in CLEAR mode, at the target view's window location. The hardware layer set in init
 * gives the CLEAR paint a layer of its own to erase, so the holes show what lies beneath.
 */
package glance.ui.sdk.utils.showcase

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import glance.ui.sdk.ColorIds
import glance.ui.sdk.utils.showcase.model.Target

internal class MultipleShowcaseView(context: Context) : View(context) {

    private var overlayColor: Int? = null

    private var highlightColor: Int =
        ContextCompat.getColor(context, ColorIds.white)

    /**
     * Reused on every draw to hold a target's window position without allocating.
     */
    private val tempPoint = PointF()
    private val overlayPaint = Paint()
    private val windowLocation: IntArray = intArrayOf(0, 0)

    var targets: ArrayList<Target>? = null
        set(targets) {
            field = targets
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // When overlayColor is null, no fill is drawn and only the shapes draw.
        overlayColor?.let {
            canvas.drawColor(it)
        }
        targets?.let {
            if (it.size > 0) {
                for (target in it) {
                    val targetView: View? = target.getView()
                    targetView?.getLocationInWindow(windowLocation)
                    // When a target has no view, the shape gets a null point instead of a
                    // position.
                    target.getShape().draw(canvas, targetView?.let { targetView ->
                        tempPoint.set(windowLocation[0].toFloat(), windowLocation[1].toFloat())
                        tempPoint
                    }, target, overlayPaint)
                }
            }
        }
    }

    fun setColor(@ColorInt color: Int) {
        // Redraws at once so the paint's new color is used.
        this.highlightColor = color
        overlayPaint.color = color
        invalidate()
    }

    fun setOverlayColor(@ColorInt overlayColor: Int) {
        // No invalidate here, so the new color shows at the next draw.
        this.overlayColor = overlayColor
    }

    init {
        // CLEAR erases whatever the shapes cover, so the overlay is cut away at each target.
        overlayPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        overlayPaint.style = Paint.Style.FILL
        overlayPaint.color = highlightColor
        overlayColor = ContextCompat.getColor(context, ColorIds.bubble_onboarding_overlay)
        targets = ArrayList<Target>()
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }
}

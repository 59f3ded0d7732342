/*
 * An image view that clips its image to a circle or to rounded corners, then draws an optional
 * outline and a flat foreground colour on top. The constructor's attribute reading sets the
 * radius, stroke width and colour, foreground colour and the circular and multi-stroke flags, and
 * then calls updateStrokePaint so the shared stroke paint matches them. Each onDraw rebuilds the
 * shared clipPath, clips the canvas, lets the superclass draw the image, and then draws the stroke
 * and the foreground. The stroke comes from drawStrokeType, run once for strokeType or once for
 * each entry in strokeTypes when multi-stroke is enabled. rect and clipPath are reused by every
 * drawing step, so each step sets them before it uses them.
 */
package com.dorririx.core.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.IntRange
import androidx.appcompat.widget.AppCompatImageView
import com.dorririx.core.Styleable
import com.dorririx.lib_common.di.ResourceProviderComponent
import com.dorririx.lib_common.di.ResourceProviderComponentHolder
import com.dorririx.lib_common.resourceProvider.ResourceProvider
import kotlin.properties.Delegates

/**
 * Passes a default style attribute of 0, so only the attributes given in the layout and the
 * defaults in the constructor apply.
 */
open class RoundedCornerImageView(context: Context, attrs: AttributeSet?) : androidx.appcompat.widget.AppCompatImageView(context, attrs, 0) {
    private var cornerRadius = 0f
    /**
     * Kept at twice cornerRadius by setCornerRadius; it is the side of the square that each corner
     * arc and edge clip uses.
     */
    private var cornerDiameter = 0f
    /**
     * In onDraw, 0 rounds all four corners, 1 the left pair, 2 the top pair, 3 the right pair and
     * 4 the bottom pair; any other value leaves the image unclipped.
     */
    var cornerType : Int = 0
    /**
     * -1 means no stroke; hasStroke tests for exactly this value.
     */
    private var strokeWidth : Int = -1
    /**
     * Used by drawStrokeType: 0 is the full outline, 1 to 4 are the left, top, right and bottom
     * edges, and 5 to 8 are the corner arcs.
     */
    private var strokeType : Int = 0
    private var strokeColor : Int = -1
    /**
     * When above 0, the cornerType 0 clip rectangle is inset by this many pixels on every side,
     * and the canvas is saved and restored around the image draw.
     */
    var insetsClipPaddingAll = 0
    /**
     * Half the stroke width; a stroke is centred on its line, so shapes are inset by this much to
     * keep the whole stroke inside the view.
     */
    private var strokeHalfWidth : Float = 0.toFloat()
    val clipPath = Path()
    val rect = RectF()
    /**
     * Created on first use without locking, so it must only be touched from the thread that draws
     * the view.
     */
    private val strokePaint by lazy(LazyThreadSafetyMode.NONE) { Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG) }
    private val foregroundPaint by lazy(LazyThreadSafetyMode.NONE) { Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG) }
    private val resourceProvider: ResourceProvider by lazy { (ResourceProviderComponentHolder.component() as ResourceProviderComponent).resourceProvider() }
    /**
     * Starts as a single full outline and is read only when isMultiStrokeEnabled is true.
     */
    private val strokeTypes by lazy(LazyThreadSafetyMode.NONE) { arrayListOf(0) }
    /**
     * Each assignment copies the colour into foregroundPaint; 0 means no foreground is drawn.
     */
    public var foregroundColor: Int by Delegates.observable(0) { _, _, newValue -> foregroundPaint.color = newValue }
    public var isCircular : Boolean = false
    public var isMultiStrokeEnabled : Boolean = false

    private fun setCornerRadius(radius : Float) {
        cornerDiameter = 2 * radius
        cornerRadius = radius
    }

    /**
     * For example, a width of 3 gives a half width of 1.5; the -1 default gives -0.5, but
     * hasStroke then blocks all stroke drawing.
     */
    private fun setStrokeWidth(width : Int) {
        strokeHalfWidth = width / 2.0f
        strokeWidth = width
    }

    /**
     * For type 0 the rectangle is inset by half the stroke, and the radius shrinks by the same
     * amount so the outline follows the clip curve; radius 16 with stroke 4 gives an inset of 2
     * and a corner radius of 14. Types 1 to 4 draw a line half a stroke in from an edge. Any other
     * value draws nothing.
     */
    fun drawStrokeType(strokeType : Int,canvas: Canvas){
        when(strokeType){
            0->{
                rect.set(strokeHalfWidth,strokeHalfWidth,width - strokeHalfWidth,height - strokeHalfWidth)
                var rx = cornerRadius - strokeHalfWidth
                // With no corner radius the outline is a plain rectangle, and rx is not used.
                if(cornerRadius <= 0){
                    canvas.drawRect(rect, strokePaint)
                }else{
                    canvas.drawRoundRect(rect, rx, rx, strokePaint)
                }
            }
            1->{
                canvas.drawLine(strokeWidth/2.0f,0.0f,strokeWidth/2.0f,height.toFloat(),strokePaint)
            }
            2->{
                canvas.drawLine(0.0f,strokeWidth/2.0f,width.toFloat(),strokeWidth/2.0f,strokePaint)
            }
            3->{
                canvas.drawLine(width - strokeWidth/2.0f,0.0f,width - strokeWidth/2.0f,height.toFloat(),strokePaint)
            }
            4->{
                canvas.drawLine(0.0f,height - strokeWidth/2.0f,width.toFloat(),height - strokeWidth/2.0f,strokePaint)
            }
            5 ->{
                //Top left corner
                if(cornerRadius > 0) {
                    // Quarter arcs sit in a square of side cornerDiameter, inset by half the
                    // stroke; radius 10 with stroke 2 gives (1,1,19,19), swept 90 degrees from
                    // 180.
                    rect.set(strokeHalfWidth,strokeHalfWidth,cornerDiameter - strokeHalfWidth,cornerDiameter - strokeHalfWidth)
                    canvas.drawArc(rect, 180f, 90f, false, strokePaint)
                }
            }
            6->{
                //Top right corner
                if(cornerRadius > 0) {
                    rect.set(width - cornerDiameter + strokeHalfWidth,strokeHalfWidth,width.toFloat() - strokeHalfWidth, cornerDiameter - strokeHalfWidth)
                    canvas.drawArc(rect, 270f, 90f, false, strokePaint)
                }
            }
            7->{
                //Bottom left corner
                if(cornerRadius > 0) {
                    rect.set(strokeHalfWidth,height.toFloat() - cornerDiameter + strokeHalfWidth,cornerDiameter - strokeHalfWidth, height - strokeHalfWidth)
                    canvas.drawArc(rect, 90f, 90f, false, strokePaint)
                }
            }
            8->{
                //Bottom right corner
                if(cornerRadius > 0) {
                    rect.set(width - cornerDiameter + strokeHalfWidth,height - cornerDiameter + strokeHalfWidth, width - strokeHalfWidth, height - strokeHalfWidth)
                    canvas.drawArc(rect, 0f, 90f, false, strokePaint)
                }
            }
        }
    }

    /**
     * Does nothing unless hasStroke is true, so a paint set up earlier keeps its old settings;
     * onDraw checks hasStroke again before it draws.
     */
    fun updateStrokePaint() {
        with(strokePaint) {
            if (hasStroke()) {
                // Inside the with block, strokeWidth means the Paint's property, so the view's
                // field needs the qualified receiver.
                strokeWidth = this@RoundedCornerImageView.strokeWidth.toFloat()
                color = strokeColor
                style = Paint.Style.STROKE
            }
        }
    }

    final override fun onDraw(canvas: Canvas) {
        // The path must be cleared each frame, or shapes from earlier frames would add up in the
        // clip.
        clipPath.reset()
        if(isCircular){
            // Half of the smaller side, centred in the view; a 100 by 60 view gives radius 30 at
            // (50,30).
            val cornerRadius = minOf(width,height)/2.0f
            clipPath.addCircle(width/2.0f, height/2.0f, cornerRadius,Path.Direction.CW)
            canvas.clipPath(clipPath)
            super.onDraw(canvas)
            if (hasStroke()) {
                canvas.drawCircle(width/2.0f,height/2.0f,cornerRadius - strokeHalfWidth,strokePaint)
            }
            if (hasForegroundColor()) {
                // foregroundPaint keeps the default fill style, so this fills a disc whose radius
                // is reduced by the full stroke width.
                canvas.drawCircle(width/2.0f,height/2.0f,cornerRadius - strokeWidth,foregroundPaint)
            }
        }else {
            // The canvas is saved only when there is an inset, so the clip is removed after the
            // image only in that case.
            if (insetsClipPaddingAll > 0) {
                canvas.save()
            }
            if (cornerRadius > 0) {
                when (cornerType) {
                    0 -> { // All corners, inset by insetsClipPaddingAll
                        val insetsClipPaddingAllF: Float = insetsClipPaddingAll.toFloat()
                        rect.set(insetsClipPaddingAllF+0f,insetsClipPaddingAllF+0f,width.toFloat()-insetsClipPaddingAll,height.toFloat()-insetsClipPaddingAll)
                        clipPath.addRoundRect(rect,cornerRadius,cornerRadius,Path.Direction.CW)
                        canvas.clipPath(clipPath)
                    }
                    // The rounded rectangle is cornerDiameter wide on the left, and a plain
                    // rectangle runs from cornerRadius to the right edge; their union rounds only
                    // the left corners. A width of 200 and radius 10 give 0–20 and 10–200.
                    1 -> { // Top left & Bottom left
                        rect.set(0.0f,0.0f,cornerDiameter,height.toFloat())
                        clipPath.addRoundRect(rect,cornerRadius,cornerRadius,Path.Direction.CW)
                        clipPath.addRect(cornerRadius,0f,width.toFloat(),height.toFloat(),Path.Direction.CW)
                        canvas.clipPath(clipPath)
                    }
                    2 -> { // Top left & Top right
                        rect.set(0.0f,0.0f,width.toFloat(),cornerDiameter)
                        clipPath.addRoundRect(rect,cornerRadius,cornerRadius,Path.Direction.CW)
                        clipPath.addRect(0f,cornerRadius,width.toFloat(),height.toFloat(),Path.Direction.CW)
                        canvas.clipPath(clipPath)
                    }
                    3 -> { // Top right & Bottom right
                        rect.set(width-cornerDiameter,0f,width.toFloat(),height.toFloat())
                        clipPath.addRoundRect(rect,cornerRadius,cornerRadius,Path.Direction.CW)
                        clipPath.addRect(0f,0f,width-cornerRadius,height.toFloat(),Path.Direction.CW)
                        canvas.clipPath(clipPath)
                    }
                    4 -> { // Bottom left & Bottom right
                        rect.set(0.0f,height - cornerDiameter,width.toFloat(),height.toFloat())
                        clipPath.addRoundRect(rect,cornerRadius,cornerRadius,Path.Direction.CW)
                        clipPath.addRect(0f,0f,width.toFloat(),height - cornerRadius,Path.Direction.CW)
                        canvas.clipPath(clipPath)
                    }
                }
            }
            super.onDraw(canvas)
            // Restoring drops the clip, so the stroke and foreground draw unclipped; with no
            // inset, the clip stays in force for them.
            if (insetsClipPaddingAll > 0) {
                canvas.restore()
            }
            if (hasStroke()) {
                if(this.isMultiStrokeEnabled){
                    strokeTypes.forEach { drawStrokeType(it,canvas) }
                }else{
                    drawStrokeType(strokeType,canvas)
                }
            }
            if(hasForegroundColor()){
                // Covers the canvas size instead of the view bounds; any clip still active limits
                // it.
                rect.set(0f,0f,canvas.width.toFloat(),canvas.height.toFloat())
                canvas.drawRect(rect,foregroundPaint)
            }
        }

    }

    /**
     * Attributes are read only when attrs is present. A stroke colour default of 0 (transparent)
     * keeps hasStroke false, and a radius default of 0 turns corner clipping off.
     * updateStrokePaint runs in either case.
     */
    init {
        attrs?.let {
            val typedArray =
                context.obtainStyledAttributes(
                    it,
                    Styleable.RoundedCornerImageView,
                    0,
                    0
                )
            setCornerRadius(typedArray.getDimensionPixelSize(Styleable.RoundedCornerImageView_rciv_cornerRadius,0).toFloat())
            isCircular = typedArray.getBoolean(Styleable.RoundedCornerImageView_rciv_isCircular,false)
            setStrokeWidth(typedArray.getDimensionPixelSize(Styleable.RoundedCornerImageView_rciv_strokeWidth,-1))
            strokeColor = typedArray.getColor(Styleable.RoundedCornerImageView_rciv_strokeColor,0)
            foregroundColor = typedArray.getColor(Styleable.RoundedCornerImageView_rciv_foregroundColor,0)
            isMultiStrokeEnabled = typedArray.getBoolean(Styleable.RoundedCornerImageView_rciv_isMultiStrokeEnabled,false)
            typedArray.recycle()
        }
        updateStrokePaint()
    }

    /**
     * Neither colour setter calls invalidate, so the new colour shows on the next draw.
     */
    fun setStrokeColorFromRes(@ColorRes colorRes : Int){
        strokeColor = resourceProvider.getColor(colorRes)
        updateStrokePaint()
    }
    fun setStrokeColorWithIntValue(@ColorInt color : Int){
        strokeColor = color
        updateStrokePaint()
    }
    /**
     * With multi-stroke on, this replaces the whole list with this one type; otherwise it sets the
     * single type.
     */
    fun setStrokeType(@IntRange(from=0,to=8) strokeType : Int){
        if(this.isMultiStrokeEnabled){
            strokeTypes.clear()
            strokeTypes.add(strokeType)
        }else{
            this.strokeType = strokeType
        }
    }
    /**
     * Turns multi-stroke on. A 0 anywhere keeps only the full outline, so (1,0,5) gives [0] and
     * (1,5) gives [1,5]; no arguments leave the list empty, so no stroke is drawn.
     */
    fun setStrokeTypes(@IntRange(from=0,to=8) vararg types : Int){
        isMultiStrokeEnabled = true
        strokeTypes.clear()
        if(types.contains(0)){
            strokeTypes.add(0)
        }else{
            types.forEach{
                strokeTypes.add(it)
            }
        }
    }

    fun hasForegroundColor(): Boolean = foregroundColor != 0

    /**
     * Both a width other than -1 and a colour other than fully transparent 0 are required.
     */
    fun hasStroke(): Boolean = strokeWidth != -1 && strokeColor != Color.TRANSPARENT

}

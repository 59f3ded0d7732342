/*
 * Inflates a swipe tip layout and keeps its image, centre text and two side messages. Both side
 * messages get the same fixed fill color with corners rounded to 40dp. Clicks on the whole view go
 * to a TipClickListener built with this view. objectAnimator is assigned from outside and ended
 * when the view leaves the window.
 */
package com.dorririx.behold.sdk.features.channel.stories.ui

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.dorririx.behold.sdk.features.channel.R

class BeholdSwipeUnitView(context: Context, set: AttributeSet?) :
    LinearLayout(context, set, 0) {

    private var tipImage: ImageView
    private var centerText: TextView
    private var tipMessageLeft: TextView
    private var tipMessageRight: TextView
    /**
     * Set by other code in the module; null means no animation is running for this view.
     */
    internal var objectAnimator: ObjectAnimator? = null

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.generic_swipe_layout_tip, this, true)
        tipImage = findViewById(R.id.tip_image)
        centerText = findViewById(R.id.center_text)
        tipMessageLeft = findViewById(R.id.tips_mssg_left)
        tipMessageRight = findViewById(R.id.tips_mssg_right)

        val shapeDrawableLeft = GradientDrawable()
        shapeDrawableLeft.setColor(Color.parseColor("#e1306c"))
        shapeDrawableLeft!!.cornerRadius = 40f.dpToPx(context).toFloat()
        tipMessageLeft.background = shapeDrawableLeft

        val shapeDrawableRight = GradientDrawable()
        shapeDrawableRight.setColor(Color.parseColor("#e1306c"))
        shapeDrawableRight!!.cornerRadius = 40f.dpToPx(context).toFloat()
        tipMessageRight.background = shapeDrawableRight

        setOnClickListener(TipClickListener(this))

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // end() jumps the animation to its final values and fires its end callbacks, so it cannot
        // keep running after detach.
        objectAnimator?.end()
    }

    fun getTipImage(): ImageView = tipImage

    companion object

}

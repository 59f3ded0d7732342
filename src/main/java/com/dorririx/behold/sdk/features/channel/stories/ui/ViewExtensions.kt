package com.dorririx.behold.sdk.features.channel.stories.ui

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewStub
import kotlin.math.roundToInt

/** This many dp in pixels on [context]'s screen. */
fun Float.dpToPx(context: Context): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, context.resources.displayMetrics).roundToInt()

/** Shows the swipe-up tip (inflated from its stub the first time) and reports it shown. */
fun BeholdTipsView.showSwipeUpTip(onShown: () -> Unit) {
    val tip = swipeUpTip ?: (swipeUpTipViewStub.inflate() as BeholdSwipeUnitView).also { swipeUpTip = it }
    tip.visibility = View.VISIBLE
    BeholdTipsView.visibilityMap[tip.id] = true
    onShown()
}

/** A tap on a tip hides it. */
class TipClickListener(private val tip: BeholdSwipeUnitView) : View.OnClickListener {
    override fun onClick(v: View) {
        tip.visibility = View.GONE
        BeholdTipsView.visibilityMap[tip.id] = false
    }
}

/** Sizes an icon button's progress bar once the button is laid out. */
class UpdateProgressRunnable(private val button: BeholdIconButton) : Runnable {
    override fun run() = button.updateProgressLayout()
}

/** This many pixels in sp on [context]'s screen. */
fun Float.convertPixelsToSp(context: Context): Float = this / context.resources.displayMetrics.scaledDensity

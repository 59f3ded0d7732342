/*
 * Inflates the tips layout into this frame and keeps its ViewStub, so the swipe-up tip is created
 * only when the stub is inflated. swipeUpTip stays null until other code assigns it, and
 * visibilityMap is one map shared by every instance.
 */
package com.dorririx.behold.sdk.features.channel.stories.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout

import androidx.collection.arrayMapOf

import com.dorririx.behold.sdk.features.channel.R

class BeholdTipsView(context: Context, set: AttributeSet?) : FrameLayout(context, set, 0) {

    var swipeUpTip: BeholdSwipeUnitView? = null
    public var swipeUpTipViewStub: ViewStub
    var parentView: View

    init {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        parentView = layoutInflater.inflate(R.layout.tips_view, this, true)
        swipeUpTipViewStub = parentView.findViewById(R.id.swipe_up_view_stub)
    }

    companion object {
        /**
         * Lives in the companion object, so its entries persist across instances for as long as
         * the class is loaded.
         */
        val visibilityMap = arrayMapOf<Int, Boolean>()
    }

}

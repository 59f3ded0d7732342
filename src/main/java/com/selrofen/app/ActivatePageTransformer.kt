/*
 * Shifts each ViewPager2 page down by the activity's cornerRadius times its distance from center;
 * for example, position -0.5 with radius 20 gives 10.
 */
package com.selrofen.app

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class ActivatePageTransformer(@JvmField val activity: BasePictorialActivateActivity) : ViewPager2.PageTransformer {
    override fun transformPage(view: View, position: Float) {
        val absPos = abs(position)
        view.translationY = activity.cornerRadius * absPos
    }
}

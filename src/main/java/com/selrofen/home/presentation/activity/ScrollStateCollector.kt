/*
 * Drives the bottom tabs' show and hide animations from collected ad visibility states.
 * Visible(true) and Offset values go to the shared animate helper. Visible(false) slides a visible
 * bar downward only once, using a view tag to record that the hide has started.
 */
package com.selrofen.home.presentation.activity

import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import com.selrofen.home.domain.models.AdVisibilityState
import com.selrofen.home.presentation.extensions.ViewHideListener
import com.selrofen.home.presentation.extensions.animate
import kotlinx.coroutines.flow.FlowCollector

internal class ScrollStateCollector(private val activity: GlHomeActivity) : FlowCollector<AdVisibilityState> {
    override suspend fun emit(value: AdVisibilityState) {
        when (value) {
            is AdVisibilityState.Visible -> {
                if (value.visible) {
                    animate(activity.binding.bottomTabs, 500)
                } else {
                    activity.binding.run {
                        if (bottomTabs.visibility == View.VISIBLE) {
                            // Tag key marking that the hide animation has already been started
                            val tag = bottomTabs.getTag(-192596343) as? Boolean
                            // The tag is only set here and never cleared in this class, so later
                            // hide requests do nothing while it stays true.
                            if (tag != true) {
                                bottomTabs.setTag(-192596343, true)
                                // The distance is the bar's height plus its bottom margin; a bar
                                // 56 px high with a 16 px margin slides 72 px down, and layout
                                // params without margins count as zero margin.
                                val translateY = bottomTabs.height + ((bottomTabs.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
                                val translationAnimation = ObjectAnimator.ofFloat(
                                    bottomTabs,
                                    "translationY",
                                    bottomTabs.translationY,
                                    translateY.toFloat()
                                )
                                translationAnimation.duration = 300
                                translationAnimation.addListener(ViewHideListener(bottomTabs, 0))
                                translationAnimation.start()
                            }
                        }
                    }
                }
            }
            is AdVisibilityState.Offset -> animate(activity.binding.bottomTabs, value.offset)
        }
    }
}

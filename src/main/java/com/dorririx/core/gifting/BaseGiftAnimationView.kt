/*
 * Default gift display for implementers that are also a GiftAnimationHost: renderGift hands the
 * image URL to the hidden gift view, then startAnimation grows it into view and hides it.
 */
package com.dorririx.core.gifting

import android.view.animation.AccelerateDecelerateInterpolator
import com.google.android.play.core.appupdate.r1
import com.dorririx.core.kotlinExtensions.hide
import com.dorririx.core.kotlinExtensions.show
import com.dorririx.platform.gifting.GiftAnimationHost
import kotlinx.coroutines.delay

interface BaseGiftAnimationView {

    fun renderGift(giftAnimationModel: GiftAnimationModel) {
        // Throws ClassCastException if the implementer is not a GiftAnimationHost.
        val host = this as GiftAnimationHost
        host.giftView.hide()
        host.giftView.r1(
            giftAnimationModel.imageUrl
        )
    }

    suspend fun startAnimation() {
        val anim = this as GiftAnimationHost
        anim.giftView.run {
            scaleX = 0.6f
            scaleY = 0.6f
            show()
            animate()
                .setDuration(1500)
                .scaleX(1f)
                .scaleY(1f)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .start()
            // Waits 100 ms past the 1500 ms scale-up so it finishes before hiding.
            delay(1600)
            hide()
        }
    }
}

/*
 * A Runnable whose selector a picks one of seven actions on the object in b, casting it to the
 * type that branch expects.
 */
package androidx.media3.exoplayer.audio

import android.widget.CompoundButton
import glance.ui.sdk.bubbles.gestures.BubbleGlanceGestureController
import glance.ui.sdk.bubbles.views.glance.fragments.BaseNativeVideoGlanceFragment
import glance.ui.sdk.bubbles.views.glance.fragments.GlanceFragment
import glance.ui.sdk.bubbles.views.glance.fragments.NativeVideoGlanceFragmentV2

class s(@JvmField val b: Any?, @JvmField val a: Int) : Runnable {

    override fun run() {
        when (a) {
            0 -> {
                val target = b as DefaultAudioSink
                // At or above 300_000 the flag x1 on the listener's outer object is set and k0
                // resets to 0; at 299_999 nothing happens.
                if (target.k0 >= 300_000L) {
                    (target.s as y.b).`this$0`.x1 = true
                    target.k0 = 0L
                }
            }
            1 -> {
                val target = b as androidx.media3.exoplayer.video.c
                // The decremented count decides the outcome: 1 becomes 0 and calls d.a(), while 0
                // becomes -1 and throws IllegalStateException with "-1" as the message.
                target.l = target.l - 1
                if (target.l <= 0) {
                    if (target.l < 0) {
                        throw IllegalStateException(target.l.toString())
                    } else {
                        target.d.a()
                    }
                }
            }
            2 -> {
                (b as androidx.room.q).javaClass
                throw UninitializedPropertyAccessException("lateinit property observer has not been initialized")
            }
            3 -> {
                val target = b as com.google.android.material.textfield.n
                // Reading isPopupShowing once gives t and j the same value.
                val isPopupShowing = target.e.isPopupShowing
                target.t(isPopupShowing)
                target.j = isPopupShowing
            }
            4 -> {
                val target = b as BubbleGlanceGestureController
                target.gestureListener.onGestureTriggered()
            }
            5 -> {
                val fragment: GlanceFragment = b as BaseNativeVideoGlanceFragment
                // A null customView skips the refresh.
                fragment.customView?.refresh()
            }
            else -> {
                // Any a of 6 or more lands here; a null binding or toggle leaves the listener
                // unset, and the lazy value must be an OnCheckedChangeListener or the cast throws.
                val target = b as NativeVideoGlanceFragmentV2
                target.layoutBinding?.muteToggle?.setOnCheckedChangeListener(target.muteToggleListener.value as CompoundButton.OnCheckedChangeListener)
            }
        }
    }
}

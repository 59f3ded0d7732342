/*
 * On animation end, writes a fixed position into the shared decoration state, redraws the
 * RecyclerView's item decorations and detaches itself; cancelling only detaches.
 */
package glance.ui.sdk.extensions

import android.animation.Animator
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

class AnimationEndListener(
    private val viewRef: WeakReference<RecyclerView>,
    private val state: DecorationState,
    private val position: Int,
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        // If the view was collected, state stays unchanged but the listener is still removed.
        viewRef.get()?.let { recyclerView ->
            state.decoration?.position = position
            recyclerView.invalidateItemDecorations()
        }
        animation.removeListener(this)
    }

    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {
        animation.removeListener(this)
    }
}

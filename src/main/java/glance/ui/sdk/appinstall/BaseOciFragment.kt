/*
 * A base bottom sheet that tells a DismissListener how it closed. Subclasses set confirmed and
 * dismissResult before dismissing. onDismiss then calls onResult(dismissResult) when confirmed is
 * true, and onDismiss() otherwise. The companion provides an entrance animation that slides and
 * fades the dialog's decor view at the same time.
 */
package glance.ui.sdk.appinstall

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.view.animation.DecelerateInterpolator
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseOciFragment : BottomSheetDialogFragment() {

    open var dismissListener: DismissListener? = null
    open var confirmed = false
    open var dismissResult = true

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (confirmed) {
            dismissListener?.onResult(dismissResult)
        } else {
            dismissListener?.onDismiss()
        }
    }

    /** Closes the sheet; a sheet no longer added (already closed) is left alone. */
    fun dismissFragment() {
        if (isAdded) dismissAllowingStateLoss()
    }

    companion object {
        fun animateDialogEntrance(dialog: BottomSheetDialog, animationDuration: Long) {
            val animatorSet = AnimatorSet()
            // The height falls back to 0 when there is no window or decor view yet, so the slide
            // starts at 0 and only the fade is visible.
            val dialogHeight = dialog.window?.decorView?.height ?: 0
            val heightPercentage = 0.75f
            // For example, a 1000 px tall decor view starts 750 px below its resting place and
            // decelerates up to 0 while its alpha goes from 0 to 1 over the same duration.
            val translationStart = heightPercentage * dialogHeight
            val translateAnimator = ObjectAnimator.ofFloat(
                dialog.window?.decorView, "translationY",
                translationStart, 0f
            )
            translateAnimator.duration = animationDuration
            translateAnimator.interpolator = DecelerateInterpolator()
            val fadeAnimator = ObjectAnimator.ofFloat(
                dialog.window?.decorView, "alpha",
                0f, 1f
            )
            fadeAnimator.duration = animationDuration

            animatorSet.playTogether(translateAnimator, fadeAnimator)

            animatorSet.start()
        }
    }

    /**
     * onDismiss is for a sheet closed without confirmation; onResult carries dismissResult after a
     * confirmation.
     */
    interface DismissListener {
        fun onDismiss()
        fun onResult(result : Boolean)
    }
}

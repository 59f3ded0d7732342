/*
 * Base bottom sheet whose final dismiss methods do nothing when the fragment is not added and log
 * any exception instead of throwing, while runWhenViewReady posts work to the view's message
 * queue.
 */
package glance.ui.sdk.fragment

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import glance.internal.sdk.commons.Logger

abstract class BaseBottomSheetDialogFragment: BottomSheetDialogFragment {

    constructor() : super()

    constructor(contentLayoutId: Int): super(contentLayoutId)

    final override fun dismissAllowingStateLoss() {
        try {
            if (isAdded)
                super.dismissAllowingStateLoss()
        } catch (e: Exception) {
            Logger.error(e, "Error in dismissAllowingStateLoss()")
        }
    }

    fun runWhenViewReady(action: () -> Unit) {
        // When the view is null, the action is dropped.
        view?.post { action() }
    }

    final override fun dismiss() {
        try {
            if (isAdded)
                super.dismiss()
        } catch (e: Exception) {
            Logger.error(e, "Error in dismiss()")
        }
    }
}

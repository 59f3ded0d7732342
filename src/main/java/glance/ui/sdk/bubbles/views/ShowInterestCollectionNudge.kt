/*
 * Opens the interest collection dialog as a child fragment under a fixed tag. It does nothing if
 * the glance is liked or a dialog with that tag already exists.
 */
package glance.ui.sdk.bubbles.views

import android.os.Bundle
import glance.internal.sdk.commons.Logger
import glance.ui.sdk.fragment.InterestCollectionFragment

internal fun BubbleFragment.showInterestCollectionNudge(isLiked: Boolean, args: Bundle) {
    if (isLiked) {
        return
    }
    // Only open the dialog when it is not already shown
    val existingDialog = childFragmentManager.findFragmentByTag("InterestCollectionFragment") as? InterestCollectionFragment
    if (existingDialog == null) {
        try {
            val fragmentManager = childFragmentManager
            val dialogFragment = InterestCollectionFragment()
            dialogFragment.arguments = args
            dialogFragment.U0(fragmentManager, "InterestCollectionFragment")

        } catch (exception: IllegalStateException) {
            Logger.error(exception,"Unable to open Interest collection Dialog")
        }

    }
}

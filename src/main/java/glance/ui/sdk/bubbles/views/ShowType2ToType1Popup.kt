/*
 * Shows the Type2ToType1 bottom sheet if it is not already showing, and attaches a dismiss
 * listener that sets focusStateChange back to true. Half a second after showing, it sets
 * focusStateChange to false.
 */
package glance.ui.sdk.bubbles.views

import android.os.Handler
import android.os.Looper
import glance.internal.sdk.commons.Logger

fun BubblesActivity.showType2ToType1Popup() {

    // The tag check prevents stacking a second copy of the sheet.
    if (supportFragmentManager.findFragmentByTag("Type2ToType1BottomFragment") == null) {
        try {
            type2ToType1Fragment.dismissListener = Type2ToType1DismissListener(this)
            type2ToType1Fragment.show(
                supportFragmentManager,
                "Type2ToType1BottomFragment"
            )
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    viewModel.focusStateChange.setValue(false)
                },
                500
            )
        } catch (e: IllegalStateException) {
            // When show throws, the failure is logged and the popup is skipped.
            Logger.logError("Unable to launch type2ToType1Popup ${e.localizedMessage}")
        }

    }
}

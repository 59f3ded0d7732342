/*
 * When the sheet is dismissed, sets the activity view model's focusStateChange back to true.
 */
package glance.ui.sdk.bubbles.views

class Type2ToType1DismissListener(private val activity: BubblesActivity) : Type2ToType1BottomFragment.DismissListener{
    override fun onDismiss() {
        activity.viewModel.focusStateChange.setValue(true)
    }
   }

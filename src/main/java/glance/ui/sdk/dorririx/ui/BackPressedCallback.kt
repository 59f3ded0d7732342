/*
 * Decides on each back press whether to keep it or pass it on to the activity.
 */
package glance.ui.sdk.dorririx.ui

import androidx.activity.OnBackPressedCallback

class BackPressedCallback(private val fragment: DorririxLiveTabFragment) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        // A null manager counts the same as one that can go back, and either case disables this
        // callback.
        fragment.backPressedCallbackDelegate.value.isEnabled =
                !(fragment.liveTabViewModel.rsdkManager?.canGoBack() ?: true)
        if (fragment.backPressedCallbackDelegate.value.isEnabled == false) {
            // The callback is disabled before this call so the activity's dispatcher skips it
            // rather than calling it again.
            fragment.requireActivity().onBackPressed()
        }
    }
}

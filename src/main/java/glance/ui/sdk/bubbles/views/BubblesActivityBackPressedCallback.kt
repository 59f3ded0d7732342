package glance.ui.sdk.bubbles.views

import androidx.activity.OnBackPressedCallback

class BubblesActivityBackPressedCallback(private val activity: BubblesActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when {
            // Let the session tracker consume the back press first.
            activity.sessionTracker.handleBack(null) -> {
                if (activity.sessionTracker.isNudgeShowing()) {
                    activity.sessionTracker.dismissNudge()
                }
            }

            // Not on the first page: jump back to it without animation.
            activity.binding.viewPager.currentItem != 0 -> activity.binding.viewPager.setCurrentItem(0, false)

            // On the first page: disable this callback and fall back to the default back handling.
            else -> {
                // Without this, onBackPressed() would dispatch straight back into this callback
                // and loop.
                isEnabled = false
                activity.onBackPressed()
            }
        }
    }
}

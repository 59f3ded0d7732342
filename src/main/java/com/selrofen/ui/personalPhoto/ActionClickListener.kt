/*
 * Routes one click to one of three unrelated targets, chosen by type, so a single listener class
 * serves a wallpaper tile's add action, a fragment's retry and an activity's back press.
 */
package com.selrofen.ui.personalPhoto

import android.view.View
import glance.ui.sdk.fragment.NoEligibleGameFragment
import glance.ui.sdk.onboarding.activity.OnBoardingActivity

// type selects the target: 0 a wallpaper holder, 1 a NoEligibleGameFragment, otherwise an OnBoardingActivity
class ActionClickListener(private val action: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // The cast throws ClassCastException when action does not match what type selects,
                // so callers must pair them.
                val holder = action as WallpaperViewHolder
                holder.callback.onAddClicked()
            }
            1 -> {
                val fragment = action as NoEligibleGameFragment
                NoEligibleGameFragment.onRetryClicked(fragment)
            }
            else -> {
                val activity = action as OnBoardingActivity
                activity.onBackPressed()
            }
        }
    }
}

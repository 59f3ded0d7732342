/*
 * Runs one of six navigation-style click actions chosen by the id. They open screens for language
 * categories, the device identifier or the profile; toggle the categories switch; skip
 * deactivation feedback; or close a settings activity. Each branch casts target to its own
 * expected type, so target and id must be paired to match.
 */
package com.selrofen.app.ui

import android.content.Context
import android.content.Intent
import android.view.View
import com.coui.appcompat.widget.COUISwitch
import com.selrofen.app.ui.deactivation.DeactivationFeedbackDialogFragment
import com.selrofen.ui.BaseSettingActivity
import com.selrofen.internet.ui.LanguagesCategoriesActivity
import com.selrofen.ui.privacy.DeviceIdentifierActivity
import com.selrofen.ui.privacy.PrivacySettingsActivity
import glance.ui.sdk.bubbles.views.ProfileActivity
import glance.ui.sdk.feed.presentation.GlanceContainerFragment

class SettingsNavClickListener(val target: Any, val actionId: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionId) {
            0 -> {
                val fragment = target as NewBaseSettingFragment
                val context: Context? = fragment.context
                val intent = if (context != null) {
                    Intent(context, LanguagesCategoriesActivity::class.java)
                } else {
                    null
                }
                fragment.startActivity(intent)
            }
            1 -> {
                val fragment = target as OldBaseSettingFragment<*>
                val couiSwitch: COUISwitch? = fragment.categoriesSwitch()
                // The categories switch is toggled only when the fragment has one.
                if (couiSwitch != null) {
                    fragment.toggleSwitch(couiSwitch)
                }
            }
            2 -> {
                val fragment = target as DeactivationFeedbackDialogFragment
                // Mirrors the save action in SettingsActionClickListener but reports through
                // onSkip, still passing the current selection.
                fragment.listener?.onSkip(fragment.selectedFeedback())
            }
            3 -> (target as BaseSettingActivity).finish()
            4 -> {
                val context = target as PrivacySettingsActivity
                context.startActivity(Intent(context, DeviceIdentifierActivity::class.java))
            }
            else -> {
                val fragment = target as GlanceContainerFragment
                // The feed view model is marked inactive before the profile screen starts.
                fragment.viewModel().setActive(false)
                // requireContext throws IllegalStateException when the fragment is not attached,
                // unlike the null checks used in the other branches.
                val context = fragment.requireContext()
                fragment.startActivity(Intent(context, ProfileActivity::class.java))
            }
        }
    }
}

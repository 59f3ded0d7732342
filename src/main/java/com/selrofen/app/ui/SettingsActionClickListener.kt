/*
 * Routes a click to one of seven actions by the id given at construction. The actions cover update
 * checks, screen launches, a switch toggle, saving feedback and hiding a tooltip. Every branch
 * casts target to its own type, so a mismatched pair throws ClassCastException.
 */
package com.selrofen.app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.coui.appcompat.widget.COUISwitch
import com.selrofen.app.ui.deactivation.DeactivationFeedbackDialogFragment
import com.selrofen.ui.privacy.PrivacySettingsActivity
import com.selrofen.ui.viewmodel.SharedViewModel
import glance.ui.sdk.R
import glance.ui.sdk.ThemeConfig
import glance.ui.sdk.activity.LanguagesActivity
import glance.ui.sdk.feed.domain.FeedSource
import glance.ui.sdk.feed.presentation.GlanceContainerFragment
import glance.ui.sdk.utils.ViewTooltip
import kotlinx.coroutines.launch

/** Runs the click action selected by [actionId] on [target]; ids without a branch fall to the tooltip. */
class SettingsActionClickListener(
    val target: Any,
    val actionId: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (actionId) {
            0 -> {
                val fragment = target as NewBaseSettingFragment
                val model: SharedViewModel = fragment.sharedViewModel()
                // The update check is launched in a coroutine for the fragment rather than awaited
                // in onClick.
                com.google.android.play.core.appupdate.d.n(fragment).launch {
                    model.checkForUpdates(fragment)
                }
            }
            1 -> {
                val fragment = target as NewSettingsFragment
                val context: Context? = fragment.context
                // A detached fragment has no context, so the click is ignored instead of building
                // an Intent.
                if (context != null) {
                    fragment.startActivity(Intent(context, WallpaperMixActivity::class.java))
                }
            }
            2 -> {
                val fragment = target as OldBaseSettingFragment<*>
                val couiSwitch: COUISwitch? = fragment.updateSwitch()
                // When the fragment has no update switch, nothing is toggled.
                if (couiSwitch != null) {
                    fragment.toggleSwitch(couiSwitch)
                }
            }
            3 -> {
                val fragment = target as DeactivationFeedbackDialogFragment
                // Nothing is saved when no listener is set. The selected feedback is read at click
                // time and passed to onSave.
                fragment.listener?.onSave(fragment.selectedFeedback())
            }
            5 -> (target as PrivacySettingsActivity).finish()
            6 -> {
                val fragment = target as GlanceContainerFragment
                val context: Context? = fragment.context
                if (context != null) {
                    val theme = ThemeConfig.theme
                    val intent = Intent(context, LanguagesActivity::class.java)
                    // The language screen receives Highlights as its source plus the current
                    // theme. It is started for a result with request code 0, so the activity gets
                    // the outcome in onActivityResult.
                    intent.putExtra("source", "Highlights")
                    intent.putExtra("theme", theme)
                    (context as Activity).startActivityForResult(intent, 0)
                    (context as? Activity)?.overridePendingTransition(R.anim.slide_in_rtl, R.anim.slide_out_rtl)
                    // The feed source switches to Languages only after the screen has been
                    // launched.
                    fragment.viewModel().updateSource(FeedSource.Languages)
                }
            }
            else -> {
                val tooltipView = target as ViewTooltip.TooltipView
                // Tooltips without clickToHide stay on screen, so the click has no effect.
                if (tooltipView.clickToHide) {
                    tooltipView.hide()
                }
            }
        }
    }
}

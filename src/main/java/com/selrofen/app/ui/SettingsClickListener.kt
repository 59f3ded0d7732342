/*
 * Performs one of seven click actions picked by the id fixed at construction, casting target to
 * the type that action expects. Most branches act once on a switch, screen or dialog. Id 5 accepts
 * the Type2-to-Type1 prompt in four steps: it broadcasts an enable intent within the app, writes
 * four feature registry entries, logs the choice, and dismisses the sheet. Any other id falls to
 * the pocket mode dialog branch.
 */
package com.selrofen.app.ui

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.coui.appcompat.widget.COUISwitch
import com.selrofen.ui.R
import com.selrofen.ui.privacy.DeviceIdentifierActivity
import com.selrofen.utils.DeviceUtils
import glance.internal.sdk.commons.Logger
import glance.sdk.GlanceAnalytics
import glance.sdk.feature_registry.toBooleanOption
import glance.sdk.feature_registry.toIntOption
import glance.ui.sdk.FeatureLevels
import glance.ui.sdk.bubbles.views.Type2ToType1BottomFragment
import glance.ui.sdk.fragment.PocketModeDialogFragment

/** Runs the click action selected by [actionId] on [target]. */
class SettingsClickListener(val target: Any, val actionId: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (actionId) {
            0 -> {
                val activity = target as AdvancedSettingsActivity
                val taglineSwitch: COUISwitch = activity.binding.taglineSwitch
                taglineSwitch.isChecked = !taglineSwitch.isChecked
            }
            1 -> {
                val fragment = target as NewSettingsFragment
                val context: Context? = fragment.context
                // Without a context (fragment detached), the privacy screen is not started.
                if (context != null) {
                    fragment.startActivity(Intent(context, RealmePrivacySettingsActivity::class.java))
                }
            }
            2 -> (target as OldBaseSettingFragment<*>).onClickAboutListener()
            3 -> (target as SwipeLeftGestureActivity).finish()
            4 -> {
                val activity = target as DeviceIdentifierActivity
                val string = activity.getString(R.string.copied_to_clipboard)
                android.widget.Toast.makeText(activity, string, android.widget.Toast.LENGTH_SHORT).show()
                // Unlike the text-based copy in ActionClickListener, this copies the icon's tag
                // converted to a string.
                val text = activity.binding.identifierIcon.tag.toString()
                DeviceUtils.copyToClipboard(activity, text)
            }
            5 -> {
                val fragment = target as Type2ToType1BottomFragment
                val context: Context? = fragment.context
                // LocalBroadcastManager delivers only to receivers registered in this process.
                // sendBroadcast returns true when at least one receiver matched, and the log
                // records that result. When the context is null, the broadcast is skipped but the
                // rest still runs.
                if (context != null) {
                    val intent = Intent("com.selrofen.app.type2.type1.enable")
                    val broadcastManager = LocalBroadcastManager.getInstance(context)
                    val launched = broadcastManager.sendBroadcast(intent)
                    Logger.d("Fired intent$intent ::is launched $launched")
                }
                // Three counters are written from the values currently held in FeatureLevels. The
                // user-input flag is then set to false whatever the checkbox state, unlike the
                // no-button branch, which writes true only when checked.
                fragment.featureRegistry()
                    .updateFeature(
                        "glance.type2.to.type1.popup.rendered.count",
                        toIntOption(FeatureLevels.popupRenderedCount),
                    )
                fragment.featureRegistry()
                    .updateFeature("glance.type2.to.type1.exponent", toIntOption(FeatureLevels.exponent))
                fragment.featureRegistry()
                    .updateFeature(
                        "glance.type2.to.type1.hl.session.count",
                        toIntOption(FeatureLevels.hlSessionCount),
                    )
                fragment.featureRegistry()
                    .updateFeature("glance.type2.to.type1.user.input", toBooleanOption(false))
                // The event name still records the checkbox state: cl_yes_checked or
                // cl_yes_unchecked, tagged with the fragment's source.
                GlanceAnalytics.logEvent(
                    if (fragment.isCheckboxChecked()) "cl_yes_checked" else "cl_yes_unchecked",
                    fragment.source,
                )
                fragment.dismissSheet()
            }
            else -> {
                // Same fallback as in ActionClickListener: userAction becomes continue before b0()
                // is called.
                val fragment = target as PocketModeDialogFragment
                fragment.userAction = "continue"
                fragment.b0()
            }
        }
    }
}

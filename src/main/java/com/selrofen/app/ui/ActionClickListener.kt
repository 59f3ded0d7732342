/*
 * Handles a single click by running one of nine actions, chosen by the integer fixed at
 * construction. Each action casts the shared target to the type it needs, so the target and id
 * must be paired correctly: a target of another type throws ClassCastException. Any id outside 0
 * to 7 lands in the last branch, which expects a PocketModeDialogFragment. The listener keeps no
 * state of its own, and every effect goes through the target's views, view model, feature registry
 * or analytics.
 */
package com.selrofen.app.ui

import android.text.Editable
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import com.coui.appcompat.widget.COUISwitch
import com.selrofen.ui.R
import com.selrofen.ui.privacy.DeviceIdentifierActivity
import com.selrofen.ui.viewmodel.SharedViewModel
import com.selrofen.utils.DeviceUtils
import glance.render.sdk.extensions.setVisibilityState
import glance.sdk.GlanceAnalytics
import glance.sdk.feature_registry.toBooleanOption
import glance.ui.sdk.bubbles.views.ActionBottomFragment
import glance.ui.sdk.bubbles.views.Type2ToType1BottomFragment
import glance.ui.sdk.fragment.AppShortcutDialogFragment
import glance.ui.sdk.fragment.PocketModeDialogFragment
import kotlinx.coroutines.launch

/** Runs the click action selected by [actionId] on [target]. */
class ActionClickListener(val target: Any, val actionId: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionId) {
            0 -> {
                val activity = target as AdvancedSettingsActivity
                val updateContentSwitch: COUISwitch = activity.binding.updateContentSwitch
                // Inverts the current state, so two clicks return the switch to where it started.
                updateContentSwitch.isChecked = !updateContentSwitch.isChecked
            }
            1 -> {
                val fragment = target as OldBaseSettingFragment<*>
                val model: SharedViewModel = fragment.sharedViewModel()
                // The update check runs inside a coroutine launched for this fragment, so onClick
                // returns before the check finishes.
                com.google.android.play.core.appupdate.d.n(fragment).launch {
                    model.checkForUpdates(fragment)
                }
            }
            2 -> {
                val activity = target as SwipeLeftGestureActivity
                val swipeLeftSwitch: COUISwitch = activity.binding.swipeLeftSwitch
                swipeLeftSwitch.isChecked = !swipeLeftSwitch.isChecked
            }
            3 -> {
                val activity = target as DeviceIdentifierActivity
                // The toast is shown before the copy, and the copied value is the identifier text
                // as displayed at click time.
                val string = activity.getString(R.string.copied_to_clipboard)
                android.widget.Toast.makeText(activity, string, android.widget.Toast.LENGTH_SHORT).show()
                val text = activity.binding.identifierText.text.toString()
                DeviceUtils.copyToClipboard(activity, text)
            }
            4 -> {
                val delegate = target as com.google.android.material.textfield.f
                val editText: EditText? = delegate.e
                // Without an EditText nothing runs, including q(). A null Editable skips only the
                // clear, and q() is still called.
                if (editText != null) {
                    val text: Editable? = editText.text
                    if (text != null) {
                        text.clear()
                    }
                    delegate.q()
                }
            }
            5 -> {
                val fragment = target as ActionBottomFragment
                val loaderView: View? = fragment.binding?.loaderView
                // The loader is hidden only while it is VISIBLE. This runs before the back step,
                // whether or not a web view exists.
                if (loaderView != null && loaderView.visibility == View.VISIBLE) {
                    loaderView.setVisibilityState(false, false)
                }
                val webView: WebView? = fragment.binding?.webView
                // With page history the click steps back one page. On the first page it closes the
                // fragment with src_view_back as the source. A null binding or web view skips
                // both.
                if (webView != null) {
                    if (webView.canGoBack()) {
                        webView.goBack()
                    } else {
                        fragment.closeWithSource("src_view_back")
                    }
                }
            }
            6 -> {
                val fragment = target as Type2ToType1BottomFragment
                // The user-input feature is written as true only when the box is checked; an
                // unchecked box leaves the stored value unchanged.
                if (fragment.isCheckboxChecked()) {
                    fragment.featureRegistry()
                        .updateFeature("glance.type2.to.type1.user.input", toBooleanOption(true))
                }
                GlanceAnalytics.logEvent(
                    if (fragment.isCheckboxChecked()) "cl_no_checked" else "cl_no_unchecked",
                    fragment.source,
                )
                // The sheet is dismissed last, after the feature write and the analytics event.
                fragment.dismissSheet()
            }
            7 -> (target as AppShortcutDialogFragment).b0()
            else -> {
                // This branch handles every id other than 0 to 7. userAction is set to continue
                // first, so the value is already in place when b0() runs.
                val fragment = target as PocketModeDialogFragment
                fragment.userAction = "continue"
                fragment.b0()
            }
        }
    }
}

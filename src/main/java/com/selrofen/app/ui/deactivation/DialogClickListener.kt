/*
 * Routes a click to one action, chosen by the type code given at construction, and casts target to
 * the class that action expects. A target of the wrong class throws ClassCastException only when
 * the click happens. Every code not handled explicitly, including 1, treats target as a
 * no-argument function and calls it.
 */
package com.selrofen.app.ui.deactivation

import android.app.Activity
import android.content.Intent
import android.view.View
import android.text.method.PasswordTransformationMethod
import com.google.android.material.textfield.w
import glance.internal.sdk.commons.util.IntentUtils
import glance.ui.sdk.appinstall.ConfirmationOciFragment
import glance.ui.sdk.fragment.CookiesConsentDialogFragment
import glance.ui.sdk.profile.domain.MenuUseCaseImpl
import glance.ui.sdk.utils.InActivityDialog

// Shared click listener; type selects which action runs on target.
class DialogClickListener(val target: Any, val type: Int): View.OnClickListener{
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                with (target as EditCategoryActivity) {
                    // Collects the ids of currently subscribed topics so they can be compared with
                    // the activity's baseline set.
                    val updateCategories = EditCategoryActivity.Companion.collectSelectedNames(categoryListModel.getSortedCategories())

                    // Set equality ignores order, so {a, b} against {b, a} counts as unchanged and
                    // no result is set, while finish still runs.
                    if (selectedCategories != updateCategories) {
                        viewModel.updateCategorySelection(
                            context = this,
                            oldSet = selectedCategories,
                            newSet = updateCategories
                        )
                        val data = Intent()
                        // 1001 tells the caller that the categories changed; the turn-off button
                        // returns 1002 instead.
                        data.putExtra("actionCode", 1001)
                        setResult(Activity.RESULT_OK, data)
                    }
                    finish()
                }
            }

            2 -> {
                with (target as w) {
                    // Saves the cursor position so it can be put back after the transformation
                    // method is swapped; if the field is null, the click is ignored.
                    val selection = f_3?.selectionEnd ?: return
                    if (f_3?.transformationMethod is PasswordTransformationMethod) {
                        f_3.setTransformationMethod(null)
                    } else {
                        f_3.setTransformationMethod(PasswordTransformationMethod.getInstance())
                    }
                    // selectionEnd is -1 when there is no selection, so only a non-negative
                    // position is restored.
                    selection.takeIf { sel -> sel >= 0 }?.let { f_3.setSelection(it) }
                    q()
                }
            }

            3 -> {
                with(target as ConfirmationOciFragment){
                    dialog?.dismiss()
                }
            }
            4 ->{
                with(target as CookiesConsentDialogFragment){
                    uiConfigStore.setConsentGiven(true)
                    submitConsent()
                }
            }

            5 -> {
                with(target as MenuUseCaseImpl){
                    val intent = Intent().apply {
                        action = "glance.action.cookie.consent"
                        // NEW_TASK is needed because context may not be an Activity.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        putExtra("source", "setting")
                        // When the check passes, the intent can resolve only within this app's own
                        // package.
                        if (IntentUtils.shouldSetPackage()) {
                            setPackage(context.getPackageName())
                        }
                    }
                    context.startActivity(intent)
                }
            }

            else -> {
                // The dialog is marked as not showing before the callback runs; the event is
                // logged only if the callback returns without throwing.
                InActivityDialog.setShowing(false)
                (target as Function0<Unit>)()
                InActivityDialog.logEvent("KSO_YES")
            }
        }
    }
}

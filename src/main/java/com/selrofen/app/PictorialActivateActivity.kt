/*
 * Activation screen variant that lets the user turn reactivation off. On API 31 and lower,
 * onCreate closes the screen at once when reactivation is disabled, first forwarding to
 * RealmeUtilitiesActivity if a stored flag asks for it. setupViews shows the opt-out text, whose
 * tap opens a confirm dialog. Confirming writes a disabled flag to shared preferences, notifies
 * the view model and finishes. A back press sends an exit event and finishes.
 */
package com.selrofen.app

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import com.selrofen.R
import com.selrofen.app.ui.RealmeUtilitiesActivity
import com.selrofen.app.ui.viewmodel.AppViewModel
import com.selrofen.data.helper.AppStoreHolder
import glance.render.sdk.extensions.setVisibilityState
import kotlinx.coroutines.launch

class PictorialActivateActivity : HiltActivityBase() {
    private val cornerRadius: Float = 80f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // VERSION_CODES.S is API 31, so this check runs on 31 and every earlier level.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S) {
            val isReactivationEnabled = AppViewModel.isReactivationEnabled()
            if (!isReactivationEnabled) {
                AppStoreHolder.getStore()?.let {
                    val isEnabled = it.sharedPreferences.getBoolean("glance.reactivation.feature.realme", false)
                    if (isEnabled) {
                        val intent = Intent(this, RealmeUtilitiesActivity::class.java)
                        startActivity(intent)
                    }
                }
                // finish runs whether or not the redirect was started, so on these versions the
                // screen never stays open while reactivation is disabled.
                finish()
            }
        }
    }

    override fun isReactivationRequired(): Boolean {
        // Because && binds tighter than ||, the last term needs both no notification extra and
        // reactivation disabled. A missing store makes the parental-control term null == 1, which
        // is false.
        return super.isReactivationRequired() ||
            AppStoreHolder.getStore()?.sharedPreferences?.getInt("glance.parentalcontrol.state.coloros", 0) == 1 ||
            !intent.hasExtra("NOTIFICATION_DATA") && AppViewModel.isReactivationEnabled().not()
    }

    override fun getCornerRadius(): Float {
        return cornerRadius
    }

    override fun setupViews() {
        super.setupViews()
        findViewById<View>(R.id.reactivation_text_5)?.setVisibilityState(true, false)
        // The view is looked up twice; if the layout lacks it, both calls are silently skipped.
        findViewById<View>(R.id.reactivation_text_5)?.setOnClickListener { showConfirmDialog() }
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    private val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            sharedViewModel.sendReactivationScreenExitedEvent()
            // The callback disables itself before finish, so any later back press goes to the
            // default handling instead of sending the exit event again.
            isEnabled = false
            finish()
        }
    }

    fun showConfirmDialog() {
        val dialog = layoutInflater.inflate(R.layout.dialog_confirm_reactivation_disable, null, false)

        // The dialog layout must contain every view it binds
        fun <T : View> requiredView(id: Int): T = dialog.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + dialog.resources.getResourceName(id))

        val messageView = requiredView<AppCompatTextView>(R.id.message)
        val negativeButton = requiredView<AppCompatTextView>(R.id.negative_btn)
        val positiveButton = requiredView<AppCompatTextView>(R.id.positive_btn)
        val titleView = requiredView<TextView>(R.id.title)
        // The inflated root must be a ConstraintLayout, or this cast throws.
        val alertDialog = AlertDialog.Builder(this).setView(dialog as ConstraintLayout).create()
        titleView.text = getString(R.string.disable_reactivation_confirm_title)
        messageView.text = getString(R.string.disable_reactivation_confirm_msg)
        positiveButton.text = getString(R.string.yes)
        negativeButton.text = getString(R.string.no)
        positiveButton.setOnClickListener {
            triggerDontShowReactivation()
            alertDialog.dismiss()
        }
        negativeButton.setOnClickListener { alertDialog.dismiss() }
        // Cancelling the dialog, for example with the back key, goes through the back dispatcher.
        // While the callback is enabled, that sends the exit event and finishes the activity.
        alertDialog.setOnCancelListener { onBackPressedDispatcher.onBackPressed() }
        // Touching outside never cancels the dialog; only the buttons or back close it.
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
    }

    /**
     * The disabled flag is written first, the view model is told about the status change next, and
     * finish runs last, all inside the activity's lifecycleScope.
     */
    private fun triggerDontShowReactivation() {
        lifecycleScope.launch {
            sharedViewModel
            AppStoreHolder.getStore()?.let { store ->
                store.sharedPreferences.edit {
                    // The KTX edit applies asynchronously by default, so the disk write may finish
                    // after the activity does.
                    putBoolean("glance.app.reactivation.enabled", false)
                }
            }
            viewModel.onGlanceStatusChanged()
            viewModel.cancelNudgeWork()
            viewModel.onGlanceDisabled()
            finish()
        }
    }

    companion object {
    }

}

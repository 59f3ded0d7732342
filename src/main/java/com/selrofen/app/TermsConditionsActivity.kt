/*
 * Runs the terms-and-conditions settings screen. Checking the withdraw-consent switch or tapping
 * its text asks SharedViewModel for a connectivity check. The internetConnected observer either
 * opens the withdraw confirmation dialog or resets the switch and shows a snackbar. Agreeing in
 * the dialog updates status through AppViewModel and closes the screen. eulaDialog and
 * consentChecked let a dialog closed in onPause reopen in onResume.
 */
package com.selrofen.app

import android.content.Intent
import android.text.Spannable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.activity.viewModels
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import com.selrofen.app.ui.viewmodel.AppViewModel
import com.selrofen.databinding.ActivityTermsConditionsBinding
import com.selrofen.internet.R
import com.selrofen.ui.personalPhoto.BaseBindingActivity
import com.selrofen.ui.reactivation.ReactivationEulaPpDialogFragment
import com.selrofen.ui.viewmodel.SharedViewModel
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch

open class TermsConditionsActivity : BaseBindingActivity<ActivityTermsConditionsBinding>(ActivityTermsConditionsBinding::inflate) {

    /**
     * The dialog now on screen, or null. It is dismissed before a new one is shown and when the
     * screen pauses.
     */
    private var eulaDialog: ReactivationEulaPpDialogFragment? = null

    companion object {}

    val sharedViewModel: SharedViewModel by viewModels()
    val appViewModel: AppViewModel by viewModels()
    /**
     * Lazy, so one listener instance is reattached after every reset. Any change, on or off,
     * starts a connectivity check, and its result arrives through internetConnected.
     */
    private val withdrawCheckedListener by lazy {
        CompoundButton.OnCheckedChangeListener { _, _ ->
            sharedViewModel.checkForInternetConnection()
        }
    }

    final override fun setUpViews() {
        binding.toolbar.apply {
            title.text = getString(R.string.settings_terms_conditions)
            backButton.setOnClickListener{finish()}
        }

        val withdrawTitle = getString(R.string.settings_withdraw_consent)
        val withdrawDescription = getString(R.string.settings_withdraw_consent_description)
        setUpSpannableText(withdrawTitle, withdrawDescription, binding.withdrawConsentText)

        val termsTitle = getString(R.string.settings_terms_of_use)
        val termsDescription = getString(R.string.settings_eula_global)
        setUpSpannableText(termsTitle, termsDescription, binding.termsText)


        // The connection check is a suspend call, so it runs in lifecycleScope. The text and
        // switch stay hidden unless there is a connection and the EULA is already accepted.
        lifecycleScope.launch {
            if (sharedViewModel.hasInternetConnection(this@TermsConditionsActivity) && sharedViewModel.isEulaAccepted()) {
                binding.withdrawConsentText.visibility = android.view.View.VISIBLE
                binding.layoutSubTermsConditionsSwitch.withdrawConsentSwitch.visibility = android.view.View.VISIBLE
            } else {
                binding.withdrawConsentText.visibility = android.view.View.GONE
                binding.layoutSubTermsConditionsSwitch.withdrawConsentSwitch.visibility = android.view.View.GONE
            }
        }
    }

    fun setUpSpannableText(title: String, description: String, view: View?) {
        // A null view returns without setting any text.
        if (view == null) {
            return
        }
        val processedText = sharedViewModel.joinWithNewline(title, description)
        // This cast throws if the view is not a TextView.
        val textView = view as TextView
        // SPANNABLE buffering makes textView.text a Spannable, so the cast below holds and
        // styleSpannable can add spans in place.
        textView.setText(processedText, TextView.BufferType.SPANNABLE)
        val spannable = textView.text as Spannable
        sharedViewModel.styleSpannable(spannable, title, processedText, resources.getColor(R.color.gray_2))
    }

    final override fun initListeners() {
        binding.layoutSubTermsConditionsSwitch.withdrawConsentSwitch.setOnCheckedChangeListener(withdrawCheckedListener)
        binding.withdrawConsentText.setOnClickListener ({
            sharedViewModel.checkForInternetConnection()
        })
        binding.termsText.setOnClickListener {
            startActivity(Intent(this, WebViewActivity::class.java).setAction("glance.action.eula"))
        }
        binding.privacyPolicyText.setOnClickListener {
            startActivity(Intent(this, WebViewActivity::class.java).setAction("glance.action.privacy"))
        }
    }


    final override fun onPause() {
        // The dialog is dismissed only if it is attached and not already leaving. consentChecked
        // records that it was open so onResume can show it again.
        eulaDialog?.let { dialog ->
            if (dialog.isAdded && !dialog.isRemoving) {
                sharedViewModel.consentChecked = true
                dialog.dismissDialog()
            }
        }
        // Cleared in every case, so no paused fragment stays referenced.
        eulaDialog = null
        super.onPause()
    }

    final override fun onResume() {
        super.onResume()
        // Show the withdraw dialog again if it was closed in onPause
        if (sharedViewModel.consentChecked) {
            sharedViewModel.consentChecked = false
            showWithdrawConsentDialog()
        }
        // The listener is detached while unchecking, so setChecked(false) starts no connectivity
        // check. It is attached again afterwards.
        binding.layoutSubTermsConditionsSwitch.withdrawConsentSwitch.apply {
            setOnCheckedChangeListener(null)
            setChecked(false)
            setOnCheckedChangeListener(withdrawCheckedListener)
        }
    }

    fun showWithdrawConsentDialog(){
        // Any earlier dialog is closed first, so only one dialog is tracked.
        eulaDialog?.dismissDialog()
        val dialog = ReactivationEulaPpDialogFragment.newInstance(
            ReactivationEulaPpDialogFragment.createArguments(
                this,
                getString(R.string.settings_withdraw_consent),
                getString(R.string.settings_withdraw_consent_confirmation),
                ":LAUNCH_SOURCE_SETTING",
                null
            )
        ).apply {
            // Agreeing starts the withdrawal. Declining only unchecks the switch.
            consentListener = ReactivationEulaPpDialogFragment.OnEulaResultListener { agreed ->
                if (agreed) triggerWithdrawConsentFlow() else resetWithdrawSwitch()
            }
        }
        eulaDialog = dialog
        dialog.showDialog(this)
    }


    final override fun observeLiveData() {
        // Each emitted value is handled. True opens the confirmation dialog, and false resets the
        // switch and shows the no-internet snackbar.
        sharedViewModel.internetConnected.observe(this) { isAvailable ->
                if(isAvailable){
                    showWithdrawConsentDialog()
                }else{
                    resetWithdrawSwitch()
                    Snackbar.make(binding.termsConditionsParentLayout, getString(R.string.settings_eula_pp_no_internet), Snackbar.LENGTH_SHORT)
                        .apply {
                            // This cast holds only when the snackbar sits in a CoordinatorLayout.
                            // WRAP_CONTENT and this gravity center a narrow bar at the bottom.
                            val layout = view.layoutParams as CoordinatorLayout.LayoutParams
                            layout.width = ViewGroup.LayoutParams.WRAP_CONTENT
                            layout.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                            view.layoutParams = layout
                            show()
                        }
                }
            }
    }

    /**
     * Open, so subclasses can change what happens after consent is withdrawn.
     */
    open fun closeScreen() {
        finish()
    }

    fun resetWithdrawSwitch() {
        binding.layoutSubTermsConditionsSwitch.withdrawConsentSwitch.apply {
            // Same detach, uncheck and reattach sequence as in onResume, so resetting triggers no
            // new check.
            setOnCheckedChangeListener(null)
            setChecked(false)
            setOnCheckedChangeListener(withdrawCheckedListener)
        }
    }

    open fun triggerWithdrawConsentFlow(){
        // closeScreen runs only after updateGlanceStatus returns. The status string and
        // isEulaRejected = true mark the consent as withdrawn.
        lifecycleScope.launch {
            appViewModel.updateGlanceStatus("Withdrawn consent", false, isEulaRejected = true)
            closeScreen()
        }
    }

}

/*
 * Shows the privacy settings screen, where a user can withdraw consent, toggle a do-not-share
 * choice, email a data request or open the device identifier screen. Each toggle of either switch
 * records which switch was pressed in lastCheckedId and asks the shared view model for a
 * connectivity check. The internetConnected observer then handles that pending switch: online it
 * proceeds, offline it forces the switch back off and shows a snackbar. Consent withdrawal goes
 * through a confirmation dialog, which onPause dismisses and flags so that onResume can show it
 * again.
 */
package com.selrofen.ui.privacy

import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.activity.viewModels
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import com.selrofen.StringResources
import com.selrofen.app.ui.viewmodel.AppViewModel
import com.selrofen.databinding.ActivityPrivacySettingsBinding
import com.selrofen.ui.StringRes
import com.selrofen.ui.base.BaseActivity
import com.selrofen.ui.reactivation.ReactivationEulaPpDialogFragment
import com.selrofen.ui.viewmodel.SharedViewModel
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import glance.render.sdk.extensions.setGone
import glance.render.sdk.extensions.setVisible

open class PrivacySettingsActivity :
    BaseActivity<ActivityPrivacySettingsBinding>(ActivityPrivacySettingsBinding::inflate) {

    companion object {}

    private val sharedViewModel: SharedViewModel by viewModels()
    protected val appViewModel: AppViewModel by viewModels()

    // Track which toggle was pressed while the connectivity check is pending
    private var lastCheckedId: Int? = null

    // Confirmation dialog for consent withdrawal
    private var eulaFragment: ReactivationEulaPpDialogFragment? = null

    // Initialization Functions

    override fun observeLiveData() {
        // The result is matched against whichever switch last asked for a check, and a null
        // lastCheckedId matches no branch. So a connectivity update with no pending toggle changes
        // nothing.
        sharedViewModel.internetConnected.observe(this) { isConnected ->
            when (lastCheckedId) {
                binding.withdrawConsentSwitch.root.id -> {
                    if (isConnected) {
                        showWithdrawConsentDialog()
                    } else {
                        resetWithdrawSwitch()
                        showNoInternetSnackbar()
                    }
                }

                binding.doNotShareSwitch.root.id -> {
                    if (isConnected) {
                        // The current checked state is sent, so turning the switch on or off both
                        // reach setDsrState when online.
                        sharedViewModel.setDsrState(binding.doNotShareSwitch.root.isChecked)
                    } else {
                        binding.doNotShareSwitch.root.apply {
                            // The listener is removed while isChecked is reset so the change does
                            // not start another connectivity check. It is then reattached so later
                            // user toggles still work.
                            setOnCheckedChangeListener(null)
                            isChecked = false
                            setOnCheckedChangeListener(doNotShareListener)
                        }
                        showNoInternetSnackbar()
                    }
                }
            }
            // Clear lastCheckedId once the result is handled
            lastCheckedId = null
        }
    }

    // region Listeners
    private val withdrawListener by lazy {
        // Both arguments are ignored, so turning the switch on or off starts the same check. The
        // observer decides what happens next.
        CompoundButton.OnCheckedChangeListener { _, _ ->
            lastCheckedId = binding.withdrawConsentSwitch.root.id
            sharedViewModel.checkForInternetConnection()
        }
    }

    private val doNotShareListener by lazy {
        CompoundButton.OnCheckedChangeListener { _, _ ->
            lastCheckedId = binding.doNotShareSwitch.root.id
            sharedViewModel.checkForInternetConnection()
        }
    }
    // endregion

    override fun initListeners() {

        binding.withdrawConsentSwitch.apply {
            root.setOnCheckedChangeListener(withdrawListener)
            // The label and info views forward taps to the switch, so tapping either goes through
            // withdrawListener just like tapping the switch.
            binding.withdrawConsentText.setOnClickListener {
                root.performClick()
            }
            binding.withdrawConsentInfo.setOnClickListener {
                root.performClick()
            }
        }
        binding.doNotShareSwitch.apply {
            root.setOnCheckedChangeListener(doNotShareListener)
            binding.doNotShareText.setOnClickListener {
                root.performClick()
            }
        }
        binding.otherRightsText.setOnClickListener {
            // Open a mail app to send a data access request.
            val subject = "Data Subject Request - Data Access"
            // The address is already percent-encoded and is placed into the URI as is. Only the
            // subject goes through Uri.encode.
            val encodedTo = "privacy%40company.example"
            val gmailUri = "mailto:$encodedTo?subject=${Uri.encode(subject)}".toUri()
            val chooser =
                Intent.createChooser(Intent(Intent.ACTION_SENDTO, gmailUri), "Send email via")
            startActivity(chooser)
        }
        binding.deviceIdsText.setOnClickListener {
            startActivity(Intent(this, DeviceIdentifierActivity::class.java))
        }
    }

    override fun setUpViews() {
        binding.toolbar.apply {
            title.text = getString(StringRes.settings_privacy_settings)
            backButton.setOnClickListener { finish() }
        }
        // Read synchronously, but the do-not-share group is still only shown inside the coroutine.
        // The do-not-share (DSR) right belongs to the same regional consent regime as the consent flow.
        val isDSRFlowEnabled = sharedViewModel.isConsentFlowEnabled()

        // Both views are hidden before the coroutine runs, so they appear only once the EULA check
        // decides. For example, with the EULA accepted and the consent flow disabled, the withdraw
        // group and divider become visible and the do-not-share group stays gone.
        binding.doNotShareGroup.setGone()
        binding.otherRightsDivider.setGone()
        lifecycleScope.launch {
            val isEulaAccepted = sharedViewModel.isEulaAccepted()
            if (isEulaAccepted) {
                binding.withdrawConsentGroup.setVisible()
                binding.otherRightsDivider.setVisible()
            } else {
                binding.withdrawConsentGroup.setGone()
            }
            if (isDSRFlowEnabled) {
                binding.doNotShareGroup.setVisible()
            }
        }
    }

    private fun resetWithdrawSwitch() {
        binding.withdrawConsentSwitch.root.apply {
            // Same detach, uncheck and reattach order as the do-not-share reset. This keeps the
            // reset from counting as a user toggle.
            setOnCheckedChangeListener(null)
            isChecked = false
            setOnCheckedChangeListener(withdrawListener)
        }
    }

    // Withdraw consent flow: show confirmation dialog
    private fun showWithdrawConsentDialog() {
        // Ensure any previous instance is dismissed before showing new one
        eulaFragment?.dismissDialog()
        val args = ReactivationEulaPpDialogFragment.createArguments(
            this,
            getString(StringResources.settings_withdraw_consent),
            getString(StringResources.settings_withdraw_consent_confirmation),
            ":LAUNCH_SOURCE_SETTING",
            getString(StringRes.settings_withdraw_positive_action)
        )
        val fragment = ReactivationEulaPpDialogFragment.newInstance(args)
        // The fragment is stored in eulaFragment so onPause can find and dismiss the dialog that
        // is showing.
        fragment.consentListener = WithdrawConsentListener(this)
        eulaFragment = fragment
        fragment.showDialog(this)
    }

    private fun showNoInternetSnackbar() {
        Snackbar.make(
            binding.root,
            getString(StringResources.settings_eula_pp_no_internet),
            Snackbar.LENGTH_SHORT
        ).apply {
            // The cast assumes the snackbar view sits in a CoordinatorLayout, and any other parent
            // would throw. The snackbar is then narrowed to its content and centred at the bottom.
            view.layoutParams = (view.layoutParams as CoordinatorLayout.LayoutParams).apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            }
            show()
        }
    }

    // Trigger consent withdrawal flow and exit screen
    open fun triggerWithdrawConsentFlow() {
        lifecycleScope.launch {
            // finish is called only after updateGlanceStatus returns inside the coroutine.
            appViewModel.updateGlanceStatus("Withdrawn consent", false, isEulaRejected = true)
            finish()
        }
    }

     override fun onResume() {
        super.onResume()
        // Re-show the withdraw dialog if it was dismissed in onPause
        if (sharedViewModel.consentChecked) {
            sharedViewModel.consentChecked = false
            showWithdrawConsentDialog()
        }
        // The switch is unchecked on every resume, including when the dialog is shown again, so it
        // never stays checked while a withdrawal is unconfirmed.
        resetWithdrawSwitch()
    }

    override fun onPause() {
        eulaFragment?.let { fragment ->
            if (fragment.isAdded && !fragment.isRemoving) {
                sharedViewModel.consentChecked = true
                fragment.dismissDialog()
            }
        }
        // The reference is cleared so a later dismissDialog call never acts on a fragment from
        // before the pause.
        eulaFragment = null
        super.onPause()
    }

}

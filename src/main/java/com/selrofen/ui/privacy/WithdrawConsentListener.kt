package com.selrofen.ui.privacy

import com.selrofen.ui.reactivation.ReactivationEulaPpDialogFragment

/**
 * Answer of the consent-withdrawal confirmation: confirming runs the withdrawal flow, any other
 * answer leaves consent as it is and the switch comes back unchecked on resume.
 */
class WithdrawConsentListener(private val activity: PrivacySettingsActivity) :
    ReactivationEulaPpDialogFragment.OnEulaResultListener {
    override fun onEulaResult(accepted: Boolean) {
        if (accepted) activity.triggerWithdrawConsentFlow()
    }
}

/*
 * Reacts to a change in the lockscreen-enabled flag inside a coroutine launched on d.n(fragment).
 * It ignores the change unless the fragment records a user toggle. Otherwise it forwards the new
 * state to the fragment.
 */
package com.selrofen.app.ui

import com.google.android.play.core.appupdate.d
import kotlinx.coroutines.launch

class LockscreenEnabledObserver(
    private val fragment: NewSettingsFragment
) : (Boolean) -> Unit {
    override fun invoke(isEnabled: Boolean) {
        d.n(fragment).launch {
            if (!fragment.hasUserToggledLockscreen) {
                return@launch
            }

            if (isEnabled) {
                // Enabling is diverted to the EULA dialog while the EULA still needs showing, and
                // the new state is not forwarded. Disabling never checks the EULA.
                if (fragment.eulaHelper.shouldShowEula()) {
                    fragment.showEulaDialog()
                    return@launch
                }
            }

            fragment.onLockscreenSettingChanged(isEnabled)
        }
    }
}

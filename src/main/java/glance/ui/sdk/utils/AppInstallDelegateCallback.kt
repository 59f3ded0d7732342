package glance.ui.sdk.utils

import glance.ui.sdk.bubbles.models.AppInstallState

/** Hears an app install's states from its AppInstallDelegate. */
interface AppInstallDelegateCallback {
    fun onAppInstallStateChanged(state: AppInstallState)
}

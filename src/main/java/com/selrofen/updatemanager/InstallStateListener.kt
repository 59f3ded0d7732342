/*
 * Watches install-state updates from the Play in-app update library; once the status reaches
 * DOWNLOADED it logs this and asks the owning UpdateManager to show its restart snackbar, and it
 * ignores every other state.
 */
package com.selrofen.updatemanager

import android.util.Log
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus

internal class InstallStateListener constructor(
    private val manager: UpdateManager
) : InstallStateUpdatedListener {

    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            Log.d("UpdateManager", "An update has been downloaded")
            manager.showRestartSnackbar()
        }
    }
}

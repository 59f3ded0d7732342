/*
 * Listens for the user-present broadcast after an unlock. On each one, it checks in the background
 * whether apps are pending install and the device is connected, and if so starts the installer.
 * The suppressor methods set a shared flag that makes the next unlock skip this work once. The
 * receiver clears that flag when it skips.
 */
package glance.appinstall.sdk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.util.ConnectivityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class OciGlobalUnlockReceiverImpl : OciUnlockSuppressor {

    // When set, the next unlock event is ignored once
    private var suppressNextUnlock = false

    override fun allowUnlockEvent() {
        suppressNextUnlock = false
    }

    override fun suppressUnlockEvent() {
        suppressNextUnlock = true
    }

    /**
     * Keeps a reference to its owner so it can read and clear the owner's suppression flag.
     */
    class UserPresentReceiver(private val owner: OciGlobalUnlockReceiverImpl) :
        BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == Intent.ACTION_USER_PRESENT) {

                // Clearing the flag here means each suppressUnlockEvent call skips at most one
                // unlock.
                if (owner.suppressNextUnlock) {
                    Logger.log("Suppressing unlock event")
                    owner.suppressNextUnlock = false
                    return
                }

                Logger.log("Install pending apps")

                // The pending check and the install work run on the IO dispatcher, not inside
                // onReceive.
                GlobalScope.launch(Dispatchers.IO) {
                    if (PendingInstallManager.hasPendingApps() && ConnectivityUtils.isConnected()) {
                        PendingInstallManager.prepareInstall()
                        // The installer is started only when it is not already running, so an
                        // unlock during an install does not start a second run.
                        if (!PendingInstallManager.installer.isRunning()) {
                            PendingInstallManager.prepareInstall()
                            PendingInstallManager.installer.start(null)
                        }
                    }
                }
            }
        }
    }
}

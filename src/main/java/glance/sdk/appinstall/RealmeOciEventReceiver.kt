/*
 * Maps lock-screen download and install broadcasts onto the callback of
 * GlanceSdkRegistry.appInstallApi, using the action and the "packageName" extra. If the SDK is not
 * initialized on receipt, handling is tried once more after 800 ms on the main thread. If it is
 * still not ready then, the event is logged and dropped.
 */
package glance.sdk.appinstall

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import glance.appinstall.sdk.InstallManager
import glance.internal.appinstall.sdk.AppPackageDownloader
import glance.internal.sdk.commons.Logger
import glance.sdk.GlanceSdkRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Receives OCI download and install broadcasts and forwards them to the install callback.
 */
class RealmeOciEventReceiver : BroadcastReceiver() {

    /**
     * A null intent is ignored. In the delayed path onReceive returns at once, and the captured
     * intent is handled later by a GlobalScope coroutine that waits and then switches to
     * Dispatchers.Main.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        if(intent != null) {
            if (GlanceSdkRegistry.isInitialized()) {
                handleIntent(intent)
            } else {
                Logger.d("GlanceSdk not initialised! Waiting for 800 ms")
                GlobalScope.launch {
                    delay(OCI_SDK_INIT_WAIT_TIME)
                    withContext(Dispatchers.Main) {
                        handleIntent(intent)
                    }
                }
            }
        }
    }

    /**
     * Checks run in order: action present, package extra present, SDK initialized, callback
     * present. Each failed check logs and returns without calling the callback.
     */
    fun handleIntent(intent: Intent?) {
        Logger.d("onReceive: intent=$intent")
        if(intent?.action == null){
            Logger.i("Received intent is null!")
            return
        }
        var packageName: String? = null
        // Any exception while reading the extra is treated the same as a missing package name.
        try {
            packageName = intent.getStringExtra(EXTRA_PACKAGE_NAME)
        } catch (e: Exception) {
            Logger.i("Got exception while getting data from getStringExtra intent=$intent")
        }
        if (packageName == null) {
            Logger.i("Package name is null!")
            return
        }
        if(!GlanceSdkRegistry.isInitialized()) {
            Logger.i("GlanceSdk not initialised! Cannot update status for $packageName")
            return
        }
        // The callback is read again for the dispatch below; the when maps exactly eight actions,
        // and anything else is only logged.
        if(GlanceSdkRegistry.appInstallApi?.callback == null) {
            Logger.i("GlanceOciServiceCallback is null! Cannot update status for $packageName")
            return
        }
        Logger.d("pkg=$packageName, event=${intent.action}")
        val glanceCallback: InstallManager.Callback? = GlanceSdkRegistry.appInstallApi?.callback
        when (intent.action) {
            ACTION_OCI_DOWNLOAD_STARTED -> glanceCallback?.apply {
                // The broadcast carries no download id, so INVALID_DOWNLOAD_ID is passed.
                onDownloadStarted(packageName, AppPackageDownloader.INVALID_DOWNLOAD_ID)
            }

            ACTION_OCI_DOWNLOAD_FINISHED -> glanceCallback?.apply {
                onDownloadCompleted(packageName)
            }

            ACTION_OCI_DOWNLOAD_CANCELLED -> glanceCallback?.apply {
                onDownloadCancelled(packageName)
            }

            ACTION_INSTALL_STARTED -> glanceCallback?.apply {
                onInstallStarted(packageName)
            }

            //DOWNLOAD PAUSED
            ACTION_OCI_DOWNLOAD_PAUSED -> glanceCallback?.apply {
                onDownloadPaused(packageName)
            }

            ACTION_OCI_DOWNLOAD_FAILED -> glanceCallback?.apply {
                // No failure reason is taken from the broadcast; a fixed 0 is passed, and install
                // errors likewise pass null.
                onDownloadFailed(packageName, 0)
            }

            ACTION_INSTALL_SUCCESS -> glanceCallback?.apply {
                onInstallSuccess(packageName)
            }

            ACTION_INSTALL_ERROR -> glanceCallback?.apply {
                onInstallError(packageName, null)
            }

            else -> Logger.i("Unknown action received: ${intent.action}")
        }
    }

    companion object {
        /**
         * Single wait applied before the one retry made when the SDK was not yet initialized.
         */
        private const val OCI_SDK_INIT_WAIT_TIME = 800L

        /**
         * This extra key differs from the "pkg" key that RealmeAppInstallUtils puts in its unlock
         * broadcasts.
         */
        private const val EXTRA_PACKAGE_NAME = "packageName"

        private const val ACTION_OCI_DOWNLOAD_STARTED = "com.lock.screen.download.started"
        private const val ACTION_OCI_DOWNLOAD_FINISHED = "com.lock.screen.download.completed"
        private const val ACTION_OCI_DOWNLOAD_CANCELLED = "com.lock.screen.download.cancelled"
        private const val ACTION_OCI_DOWNLOAD_PAUSED = "com.lock.screen.download.paused"
        private const val ACTION_OCI_DOWNLOAD_FAILED = "com.lock.screen.download.failed"
        private const val ACTION_INSTALL_STARTED = "com.lock.screen.installation.started"
        private const val ACTION_INSTALL_SUCCESS = "com.lock.screen.installation.completed"
        private const val ACTION_INSTALL_ERROR = "com.lock.screen.installation.failed"
    }
}

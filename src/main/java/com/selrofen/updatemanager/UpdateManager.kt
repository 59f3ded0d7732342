/*
 * Runs Play in-app updates for one activity. It holds the activity weakly, creates an
 * AppUpdateManager from it and requests an AppUpdateInfo task when constructed. checkForUpdate
 * registers the install listener for flexible updates and starts the update flow when that info
 * reports UPDATE_AVAILABLE. As a lifecycle observer it unregisters the listener on destroy, and on
 * resume it queries the info again through currentInstance to resume an immediate update already
 * in progress. InstallStateListener calls back into showRestartSnackbar, whose RESTART action
 * finishes the install. Set updateType before checkForUpdate, because both the listener
 * registration and the flow type read it.
 */
package com.selrofen.updatemanager

import android.content.IntentSender.SendIntentException
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import java.lang.ref.WeakReference

class UpdateManager(
    mainActivity: AppCompatActivity
) : LifecycleObserver {
    /**
     * Holds an AppUpdateType value that checkForUpdate, onResume and both flow-starting lambdas
     * read.
     */
    var updateType: Int = 0
    private val installStateListener = InstallStateListener(manager = this)
    /**
     * The weak reference keeps the manager from holding the activity alive; every use goes through
     * get() and skips the work once the activity has been collected.
     */
    private var activityRef: WeakReference<AppCompatActivity>? = WeakReference(mainActivity)
    private val appUpdateManager: AppUpdateManager? =
        activityRef?.get()?.let {
            AppUpdateManagerFactory.create(it)
        }
    /**
     * The info task is requested once, at construction, and reused by checkForUpdate, so a later
     * check sees that same result rather than fresh info.
     */
    private val appUpdateInfoTask: Task<AppUpdateInfo> =
        appUpdateManager?.appUpdateInfo as Task<AppUpdateInfo>
    /**
     * The flexible path on resume only logs a download that finished while the app was away; it
     * shows no snackbar.
     */
    private fun continueUpdateForFlexible() = { result: Any? ->
        if (result is AppUpdateInfo && result.installStatus() == InstallStatus.DOWNLOADED) {
            Log.d("UpdateManager", "An update has been downloaded")
        }
    }
    /**
     * Restarts the flow with request code 1001 only when the info reports an in-progress
     * developer-triggered update; a SendIntentException is printed and dropped.
     */
    private fun continueUpdateForImmediate(updateManager: UpdateManager) =
        { result: Any? ->
            // Resumes an immediate update that was started but not finished
            if (result is AppUpdateInfo &&
                result.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
            ) {
                updateManager.activityRef?.get()?.let { activity ->
                    try {
                        updateManager.appUpdateManager?.startUpdateFlowForResult(result, updateManager.updateType, activity, 1001)
                    } catch (e: SendIntentException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    /**
     * Starts the flow only for UPDATE_AVAILABLE; every other availability value is ignored.
     */
    private fun checkUpdate(updateManager: UpdateManager) =
        { result: Any? ->
            if (result is AppUpdateInfo &&
                result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
            ) {
                updateManager.activityRef?.get()?.let { activity ->
                    try {
                        updateManager.appUpdateManager?.startUpdateFlowForResult(result, updateManager.updateType, activity, 1001)
                    } catch (e: SendIntentException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        // Stops InstallStateListener from calling back into a manager whose activity is gone.
        appUpdateManager?.unregisterListener(installStateListener)
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        // Reads the companion's currentInstance, not this, so nothing is queried while
        // currentInstance is null.
        if (currentInstance?.updateType == AppUpdateType.FLEXIBLE) {
            currentInstance?.appUpdateManager?.appUpdateInfo?.addOnSuccessListener(SuccessCallbackBridge(continueUpdateForFlexible()))
        } else {
            currentInstance?.appUpdateManager?.appUpdateInfo?.addOnSuccessListener(SuccessCallbackAdapter(continueUpdateForImmediate(this)))
        }
    }
    fun showRestartSnackbar() {
        // Builds the snackbar on the activity's content view; it is null once the activity has
        // been collected, and then nothing is shown.
        val s: Snackbar? =
            activityRef?.get()?.window?.decorView?.let {
                Snackbar.make(
                    it.findViewById(android.R.id.content),
                    "An update has just been downloaded.",
                    -2 // Snackbar.LENGTH_INDEFINITE
                )
            }
        if (s != null) {
            // completeUpdate installs the downloaded update and restarts the app.
            s.setAction("RESTART") { appUpdateManager?.completeUpdate() }
        }
        s?.show()
    }

    fun checkForUpdate() {
        if (updateType == AppUpdateType.FLEXIBLE) {
            // The listener is registered before the info is fetched, so a later DOWNLOADED state
            // reaches showRestartSnackbar.
            appUpdateManager?.registerListener(installStateListener)
        }
        Log.d("UpdateManager", "Checking for updates")
        appUpdateInfoTask.addOnSuccessListener(SuccessCallbackWrapper(checkUpdate(this)))
    }

    init {
        // Registering in init makes the destroy and resume handlers active from construction on.
        mainActivity.lifecycle.addObserver(this)
    }

    companion object {
        var currentInstance: UpdateManager? = null
    }
}

/*
 * Runs when the keep-screen-on timer finishes and shows the full-screen inactivity dialog kept in
 * the shared InActivityDialog object. The yes button and cancel both call the acknowledge
 * callback. Analytics records go to the analytics handler, and an auto-release timer calls the
 * release callback.
 */
package glance.ui.sdk.bubbles.views

import android.app.Dialog
import android.widget.Button
import glance.internal.sdk.commons.Logger
import glance.ui.sdk.R
import glance.ui.sdk.utils.InActivityDialog
import java.lang.ref.WeakReference

internal class BubblesActivityUpdateKeepScreenOnTimerFinish(
    private val activityRef: WeakReference<BubblesActivity>,
    private val outerActivity: BubblesActivity,
) : () -> Unit {
    override fun invoke() {
        // The activity is held weakly, so nothing happens once it has been collected.
        val activity = activityRef.get() ?: return
        Logger.debug("KeepScreenOn :  ON Timer Finish")
        val dialogDuration: Long? = activity.viewModel.getKeepScreenOnCfg().dialogDuration
        val onYes = BubblesActivityUpdateKeepScreenOnAcknowledge(activity)
        val onAutoRelease = BubblesActivityUpdateKeepScreenOnAutoLockRelease(activity)
        val onAnalytics = BubblesActivityUpdateKeepScreenOnAnalytics(outerActivity, activity)
        // A finishing activity, or a dialog already showing, is left alone, so repeated finishes
        // neither rebuild the dialog nor restart its timer.
        if (!activity.isFinishing) {
            val dialog = InActivityDialog.dialog
            if (dialog == null || !dialog.isShowing) {
                InActivityDialog.analyticsCallback = onAnalytics
                InActivityDialog.dialogDuration = dialogDuration
                // The Dialog object is created once and reused, but its content and listeners are
                // set again on every show.
                if (InActivityDialog.dialog == null) {
                    InActivityDialog.dialog = Dialog(activity, R.style.fullScreen)
                }
                InActivityDialog.dialog?.setCancelable(true)
                InActivityDialog.dialog?.setContentView(R.layout.inactivity_dialog)
                val yesButton = InActivityDialog.dialog?.findViewById<Button>(R.id.yes_btn)
                yesButton?.setOnClickListener { onYes() }
                InActivityDialog.dialog?.setOnCancelListener { onYes() }
                // If show throws, the error is logged and the shown time, auto-release timer and
                // event are all skipped.
                try {
                    InActivityDialog.dialog?.show()
                    InActivityDialog.dialogShownTime = System.currentTimeMillis()
                    InActivityDialog.startAutoReleaseTimer(onAutoRelease)
                    InActivityDialog.sendEvent("KSO_SD")
                    Logger.debug("KeepScreenOn : InActivityDialog Dialog")
                } catch (e: Exception) {
                    Logger.error("Exception in showing InActivityDialog", e.message)
                }
            }
        }
    }
}

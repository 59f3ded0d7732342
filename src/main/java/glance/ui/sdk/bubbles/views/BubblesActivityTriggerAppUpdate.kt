/*
 * Limits in-app update checks by time: it reads the last check time from the activity's shared
 * preferences. Only when no time is stored, or at least 86400000 ms have passed, does it reuse or
 * create the shared UpdateManager, set its update type and request a check. It then saves the
 * current time.
 */
package glance.ui.sdk.bubbles.views

import android.util.Log
import com.selrofen.updatemanager.UpdateManager
import glance.internal.sdk.commons.Logger
import kotlinx.coroutines.CoroutineScope
import java.time.ZonedDateTime

internal class BubblesActivityTriggerAppUpdate(
    private val activity: BubblesActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val now = ZonedDateTime.now().toInstant().toEpochMilli()
        // A missing key reads as 0L, which the test below treats as never checked.
        val lastCheck = activity.getSharedPreferences("glance_ui_sdk", 0).getLong("lastAppUpdateCheckTime", 0L)
        // Check for an update at most once a day
        if (lastCheck == 0L || now - lastCheck >= 86400000L) {
            Logger.debug("UpdateManagerConstant", "Updating App From Playstore ${now - lastCheck}")
            if (UpdateManager.currentInstance == null) {
                UpdateManager.currentInstance = UpdateManager(activity)
            }
            Log.d("GlanceUpdateManager", "Instance created")
            UpdateManager.currentInstance?.let {
                Log.d("GlanceUpdateManager", "Set update mode to : " + "FLEXIBLE")
                it.updateType = 0
                it.checkForUpdate()
            }
            // Saved once the check is requested, whatever its result, so the next check waits a
            // full interval.
            activity.getSharedPreferences("glance_ui_sdk", 0).edit()
                .putLong("lastAppUpdateCheckTime", now)
                .apply()
        }
    }
}

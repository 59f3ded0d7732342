/*
 * Logs an SDK activity's start and stop through a lifecycle observer. It holds the activity only
 * weakly, so it does not keep the activity alive.
 */
package glance.sdk

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import glance.internal.sdk.commons.Logger
import java.lang.ref.WeakReference

/** Logs when an SDK screen is shown and left. */
class SdkActivityObserver(private val activity: WeakReference<Activity>) : DefaultLifecycleObserver {
    /**
     * Once the activity is collected, get() returns null and the log shows null for the name.
     */
    override fun onStart(owner: LifecycleOwner) = Logger.debug("sdk activity shown %s", activity.get()?.localClassName)
    override fun onStop(owner: LifecycleOwner) = Logger.debug("sdk activity left %s", activity.get()?.localClassName)
}

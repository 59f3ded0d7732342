package glance.ui.sdk.bubbles.viewmodels

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import glance.internal.sdk.config.ConfigApi
import glance.sdk.feature_registry.FeatureRegistry
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext

/**
 * The parents' child lock over a game screen: while it is on (ConfigApi's user state) the screen may
 * be used for the usage limit (seconds, ConfigApi) in all; [lockState] tells the screen whether the
 * lock is on, [getLockDuration] the time left, and [start] locks the screen (finishes it) once that time is spent.
 */
class ChildLockViewModel(
    private val ioContext: CoroutineContext,
    private val featureRegistry: FeatureRegistry,
    private val configApi: ConfigApi,
    private val context: Context,
) : ViewModel() {

    @JvmField
    val lockState = MutableLiveData<Boolean>()

    private var usedMillis = 0L
    private var resumedAt = 0L

    fun onResume(activity: Activity) {
        resumedAt = SystemClock.elapsedRealtime()
        lockState.value = configApi.childLockUserState
    }

    fun onPause(activity: Activity) {
        if (resumedAt > 0) usedMillis += SystemClock.elapsedRealtime() - resumedAt
        resumedAt = 0
        cancel(activity)
    }

    /** The time the screen may still be used, in milliseconds. */
    fun getLockDuration(): Long = maxOf(0L, configApi.childLockUsageLimit * 1000 - usedMillis)

    companion object {
        private val handler = Handler(Looper.getMainLooper())
        private var pending: Pair<WeakReference<Activity>, Runnable>? = null

        /** Locks [activity] after [lockDuration] ms of use (a screen paused before then is not locked). */
        @JvmStatic
        fun start(activity: Activity, lockDuration: Long) {
            cancel(activity)
            val ref = WeakReference(activity)
            val lock = Runnable {
                pending = null
                ref.get()?.takeUnless { it.isFinishing }?.finish()
            }
            pending = ref to lock
            handler.postDelayed(lock, lockDuration)
        }

        private fun cancel(activity: Activity) {
            pending?.takeIf { it.first.get() === activity || it.first.get() == null }?.let {
                handler.removeCallbacks(it.second)
                pending = null
            }
        }
    }
}

/*
 * Holds remote-config completion handling and a callback selected by a. onComplete treats b as the
 * application and c as the remote config, and schedules periodic update work.
 */
package androidx.media3.exoplayer.analytics

import androidx.media3.common.util.o
import com.selrofen.app.GlanceApplication
import com.selrofen.data.service.RegularUpdateWorker
import com.selrofen.utils.AppLogger
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class m(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?
) : o.a<Any>, OnCompleteListener<Any?> {

    /**
     * The task is not inspected, so scheduling runs even if the fetch failed, using whatever
     * interval the config then holds. Any exception from reading the value or scheduling is caught
     * and logged, so this listener does not throw.
     */
    override fun onComplete(task: Task<Any?>) {
        val app = b as GlanceApplication
        val config = c as FirebaseRemoteConfig
        try {
            RegularUpdateWorker.schedulePeriodicWork(config.getLong("regular_update_interval"), app)
        } catch (e: Exception) {
            AppLogger.logError("GlanceApplication", "Error in scheduling regular update worker - ${e.message}")
        }
    }

    /**
     * Both branches do the same thing: they only cast o1.
     */
    override fun invoke(o1: Any) {
        when (a) {
            0 -> {
                (o1 as b).javaClass
            }
            else -> {
                (o1 as b).javaClass
            }
        }
    }
}

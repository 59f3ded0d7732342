/*
 * Runs one of three deferred actions chosen by kind. Kind 0 forwards a window index and a nullable
 * period id to n0 on the outer listener, and kind 1 passes an audio config to g. Any other kind
 * settles a worker's future.
 */
package androidx.media3.exoplayer

import android.util.Pair

import androidx.media3.exoplayer.audio.AudioSink
import androidx.work.impl.workers.ConstraintTrackingWorker

class n1(
    private val kind: Int,
    private val target: Any,
    private val payload: Any,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val forwardingListener = target as o1.a
                val eventParameters = payload as Pair<*, *>
                forwardingListener.`this$0`.h.n0(
                    eventParameters.first as Int,
                    eventParameters.second as androidx.media3.exoplayer.source.x.b?
                )
            }
            1 -> {
                val eventDispatcher = target as androidx.media3.exoplayer.audio.n.a
                val audioTrackConfig = payload as AudioSink.a
                eventDispatcher.b.g(audioTrackConfig)
            }
            else -> {
                val worker = target as ConstraintTrackingWorker
                @Suppress("UNCHECKED_CAST")
                val innerFuture = payload as com.google.common.util.concurrent.n<androidx.work.l.a>
                // Under worker.g, when p is set the future gets the fixed result from l.a.b();
                // otherwise m makes it follow innerFuture, and the check and the settle are one
                // step for other holders of g.
                synchronized(worker.g) {
                    if (worker.p) {
                        val future = worker.r_2
                        future.k(androidx.work.l.a.b())
                    } else {
                        worker.r_2.m(innerFuture)
                    }
                }
            }
        }
    }
}

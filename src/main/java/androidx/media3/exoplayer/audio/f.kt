/*
 * A Runnable that picks one of five actions by a, each casting b to its target and c to its
 * argument. The branches cover handing counters to a listener, acquiring a DRM session for a
 * format, cancelling a future depending on another future's state, and pushing a new item list
 * into a list view.
 */
package androidx.media3.exoplayer.audio

import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.work.impl.l0
import androidx.work.impl.utils.futures.AbstractFuture
import glance.ui.sdk.view.ListContainerView
import java.util.concurrent.Future

class f(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?
) : Runnable {

    override fun run() {
        when (a) {
            0 -> {
                val owner = b as n.a
                val counters = c as androidx.media3.exoplayer.f
                owner.javaClass
                // Synchronizes on the counters before handing them to the listener
                synchronized(counters) {}
                owner.b.r(counters)
            }
            1 -> {
                val owner = b as DefaultDrmSessionManager.e
                val format = c as androidx.media3.common.n
                val manager = owner.`this$0`
                // Nothing happens when p is 0 or owner.c is set; otherwise the result of g is
                // stored in owner.b and the owner is registered in manager.n.
                if (manager.p != 0 && !owner.c) {
                    val t = manager.t
                    t.javaClass
                    owner.b = manager.g(t, owner.a, format, false)
                    manager.n.add(owner)
                }
            }
            2 -> {
                b as androidx.room.s
                c as String
                emptyList<Any?>()
                throw NullPointerException()
            }
            3 -> {
                val owner = b as l0
                val future: Future<*> = c as com.google.common.util.concurrent.n<*>
                // The future is cancelled, with interruption allowed, only when owner.X's state
                // field is an AbstractFuture.b.
                if (owner.X.a is AbstractFuture.b) {
                    future.cancel(true)
                }
            }
            else -> {
                val owner = b as ListContainerView
                val items = c as List<*>
                val controller = owner.listController
                // The items are replaced before refresh, so the refresh sees the new list.
                controller.items.update(items)
                controller.refresh()
            }
        }
    }
}

/*
 * A process-wide bus maps event ids to listener lists and delivers each post on the main thread,
 * whatever thread posted it.
 */
package com.dorririx.behold.sdk.libraries.common.events

import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList

/** The SDK's event ids, posted to the listeners registered for each on the main thread. */
class EventBus private constructor() {

    interface Listener {
        fun onEvent(eventId: Int, vararg args: Any?): Boolean
    }

    private val listeners = HashMap<Int, CopyOnWriteArrayList<Listener>>()
    private val main = Handler(Looper.getMainLooper())

    @Synchronized
    fun register(listener: Listener, eventId: Int) {
        // addIfAbsent keeps a listener registered only once per id, however often register is
        // called.
        listeners.getOrPut(eventId) { CopyOnWriteArrayList() }.addIfAbsent(listener)
    }

    @Synchronized
    fun unregister(listener: Listener, eventId: Int) {
        listeners[eventId]?.remove(listener)
    }

    fun post(eventId: Int, vararg args: Any?) {
        // The listener list is snapshotted under the lock, so later register or unregister calls
        // do not change who gets this post. post ignores onEvent's return value.
        val targets = synchronized(this) { listeners[eventId]?.toList().orEmpty() }
        main.post { targets.forEach { it.onEvent(eventId, *args) } }
    }

    companion object {
        private val instance = EventBus()
        fun getInstance() = instance
    }
}

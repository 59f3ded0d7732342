package com.dorririx.core.customInjections

/** Hands the host app the cancel events of the live notifications. */
object NotificationInjections {

    interface Listener {
        fun onNotificationCancelled()
        fun onAllNotificationsCancelled()
    }

    @Volatile
    var listener: Listener? = null

    fun onNotificationCancelled() {
        listener?.onNotificationCancelled()
    }

    fun onAllNotificationsCancelled() {
        listener?.onAllNotificationsCancelled()
    }
}

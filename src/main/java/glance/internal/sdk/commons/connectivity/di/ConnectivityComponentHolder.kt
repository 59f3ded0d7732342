/*
 * Lazily builds one NetworkStateObserver behind a ConnectivityComponent. getComponent throws
 * IllegalStateException until init has run.
 */
package glance.internal.sdk.commons.connectivity.di

import android.content.Context
import glance.internal.sdk.commons.connectivity.ConnectivityMonitor
import glance.internal.sdk.commons.connectivity.NetworkStateObserver

/** Process-wide connectivity component; init runs once with the application context at SDK start. */
object ConnectivityComponentHolder {
    /**
     * Volatile so the unlocked checks see a fully built component published by another thread.
     */
    @Volatile
    private var component: ConnectivityComponent? = null

    @JvmStatic
    fun init(context: Context) {
        if (component != null) return
        // The recheck inside the lock keeps two racing callers from building two observers, each
        // registering its own callback.
        synchronized(this) {
            if (component == null) {
                val monitor = NetworkStateObserver(context)
                component = object : ConnectivityComponent {
                    override fun connectivityMonitor(): ConnectivityMonitor = monitor
                }
            }
        }
    }

    @JvmStatic
    fun getComponent(): ConnectivityComponent =
        checkNotNull(component) { "ConnectivityComponentHolder.init was not called" }
}

/*
 * Holds a string-keyed map of observers with enable and disable callbacks.
 */
package glance.sdk.feature_registry

class ObserverRegistry(
    val observers: Map<String, Observer>
) {

    interface Observer {
        fun onEnabled()
        fun onDisabled()
    }
}

/*
 * Adds disposeOnStop to Disposable. It registers a lifecycle observer that calls dispose when the
 * owner reaches ON_STOP and ignores every other event. It returns the same Disposable so the call
 * can be chained.
 */
package glance.ui.sdk.eventbus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

fun glance.ui.sdk.eventbus.Disposable.disposeOnStop(
    lifecycleOwner: LifecycleOwner
): glance.ui.sdk.eventbus.Disposable {
    // This observer stays registered, so each later ON_STOP after a restart calls dispose again.
    lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { source, event ->
        when (event) {
            Lifecycle.Event.ON_STOP -> {
                dispose()
            }

            Lifecycle.Event.ON_CREATE,
            Lifecycle.Event.ON_START,
            Lifecycle.Event.ON_RESUME,
            Lifecycle.Event.ON_PAUSE,
            Lifecycle.Event.ON_DESTROY,
            Lifecycle.Event.ON_ANY -> {
                // do nothing
            }
        }
    })
    return this
}

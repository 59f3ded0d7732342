/*
 * Launches fire-and-forget coroutines in an app-wide scope resolved lazily from Koin under the
 * name AppScope, so that scope must be registered before the first launch; each function picks IO,
 * Default, Main or Main.immediate.
 */
package glance.internal.sdk.commons.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

internal object CoroutineScopeProvider : KoinComponent {

    private val appScope: CoroutineScope by inject(named("AppScope"))

    fun launchIO(block: suspend () -> Unit) {
        appScope.launch(Dispatchers.IO) {
            block()
        }
    }

    fun launchDefault(block: suspend () -> Unit) {
        appScope.launch(Dispatchers.Default) {
            block()
        }
    }

    fun launchMain(block: suspend () -> Unit) {
        appScope.launch(Dispatchers.Main) {
            block()
        }
    }
    /**
     * Main.immediate skips re-dispatch when the caller is already on the main thread.
     */
    fun launchMainImmediate(block: suspend () -> Unit) {
        appScope.launch(Dispatchers.Main.immediate) {
            block()
        }
    }
}

/*
 * Lets Java callers run a BackgroundTask on the Default dispatcher in GlobalScope without waiting
 * for it.
 */
package glance.internal.content.sdk.util

import glance.internal.sdk.commons.util.BackgroundTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@JvmName("launchWithGlobalScope")
fun launchWithGlobalScope(task: BackgroundTask) {
    GlobalScope.launch(Dispatchers.Default) { task.execute() }
}

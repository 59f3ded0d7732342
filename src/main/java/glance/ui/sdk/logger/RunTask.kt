/*
 * Runs the task straight away in the calling coroutine, with no dispatch or context change.
 */
package glance.ui.sdk.logger

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.runTask(task: () -> Unit) {
    task()
}

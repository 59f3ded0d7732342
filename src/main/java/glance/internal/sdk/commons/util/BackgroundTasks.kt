/*
 * Runs a task's execute() on Dispatchers.Default in GlobalScope, so the caller returns at once and
 * no enclosing scope cancels it.
 */
package glance.internal.sdk.commons.util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object BackgroundTasks {

  @JvmStatic
  fun launchInBackground(task: BackgroundTask) {
    val taskDispatcher = Dispatchers.Default
    GlobalScope.launch(taskDispatcher) {
      task.execute()
    }
  }

}

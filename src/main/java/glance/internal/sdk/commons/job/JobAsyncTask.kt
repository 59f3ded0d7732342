package glance.internal.sdk.commons.job

import glance.internal.sdk.commons.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Class that encapsulates the execution of {@link JobTask} and handling of its
 * results/post processing. This class is responsible for figuring out whether the
 * task has been successful or not and passes the result on to the retry callback.
 * <p>
 * The postprocessing of the task happens on the main dispatcher.
 */
internal class JobAsyncTask(private val task: JobTask) {

    /**
     * The callback passed to the owner of the task. It allows task specific retry logic
     * to be handled in {@link JobRetryHandler}.
     */
    var retryCallback: JobRetryHandler.RetryCallback? = null

    /**
     * Run this task using coroutines.
     */
    suspend fun execute() {
        // Stays false when execute throws, so the callback sees failure.
        var result = false
        try {
            task.execute()
            result = true
        } catch (e: Exception) {
            // Starts as the task itself so the warning below has something to print if reading the
            // id throws; the id is then logged as null.
            var id: Any? = task
            try {
                id = task.taskParams.id
            } catch (ex: Exception) {
                Logger.warn("Exception in getting id for task : %s", id)
                id = null
            }
            Logger.errorWithArgs(e, "Error executing task : %s - %s", id, task)
        }

        // The callback always runs on the main dispatcher, whether the task succeeded or failed.
        withContext(Dispatchers.Main) {
            val taskId = Thread.currentThread().name
            var id: Any? = task
            try {
                id = task.taskParams.id
            } catch (e: Exception) {
                Logger.warn("Exception in getting id for task : %s", id)
                id = null
            }
            Logger.debug("[%s] JobAsyncTask : %s - %s, result : %s", taskId, id, task, result)
            retryCallback?.handleResult(result)
            // Cleared so a result is delivered at most once per assigned callback.
            retryCallback = null
        }
    }
}

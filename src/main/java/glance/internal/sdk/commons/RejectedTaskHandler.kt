package glance.internal.sdk.commons

import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadPoolExecutor

/** Logs work the pool refused (it only refuses after shutdown); the work is dropped. */
class RejectedTaskHandler : RejectedExecutionHandler {
    override fun rejectedExecution(task: Runnable, executor: ThreadPoolExecutor) {
        Logger.warn("Task %s rejected by %s", task, executor)
    }
}

/*
 * Builds WorkerParameters so a test can construct and call a worker's doWork directly.
 */
package com.selrofen

import androidx.work.Data
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.common.util.concurrent.Futures
import kotlinx.coroutines.Dispatchers
import java.util.UUID
import java.util.concurrent.Executors

/** Parameters for running a worker directly in a test. */
fun workerParams(input: Data = Data.EMPTY): WorkerParameters {
    // One single-thread executor backs both the background and task executors, so their work runs
    // in order on one thread.
    val executor = Executors.newSingleThreadExecutor()
    return WorkerParameters(UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor,
        Dispatchers.Default, WorkManagerTaskExecutor(executor), object : WorkerFactory() {
            // Returns null for every name; both updaters complete at once.
            override fun createWorker(c: android.content.Context, n: String, p: WorkerParameters) = null
        },
        { _, _, _ -> Futures.immediateVoidFuture() }, { _, _, _ -> Futures.immediateVoidFuture() })
}

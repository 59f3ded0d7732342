/*
 * Creates two shared executors once, on first access to the object: a thread pool sized from the
 * processor count, with an unbounded queue and a rejection handler, and a cached pool.
 */
package glance.internal.sdk.commons.util

import glance.internal.sdk.commons.RejectedTaskHandler
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.math.max

object BackgroundExecutors {

  @JvmField
  val workerPool: ThreadPoolExecutor
  @JvmField
  val cachedPool: ExecutorService

  init {
    val corePoolSize = max(2, Runtime.getRuntime().availableProcessors() / 2)
    // With 8 processors the core size is 4 and the maximum is 16; with 1 processor they are 2 and
    // 4.
    val maxPoolSize = max(2, Runtime.getRuntime().availableProcessors()) * 2
    workerPool =
      ThreadPoolExecutor(
        corePoolSize,
        maxPoolSize,
        1,
        TimeUnit.SECONDS,
        LinkedBlockingQueue(),
        RejectedTaskHandler())
    cachedPool = Executors.newCachedThreadPool()
  }
}

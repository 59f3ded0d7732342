/*
 * Job delays in milliseconds: 60000 for JOB_INITIAL_DELAY, 30000 for RETRYABLE_INITIAL_DELAY.
 */
package glance.internal.sdk.transport.rest

import java.util.concurrent.TimeUnit

object RestConstants {
    @JvmField
    val JOB_INITIAL_DELAY = TimeUnit.MINUTES.toMillis(1)

    @JvmField
    val RETRYABLE_INITIAL_DELAY = TimeUnit.SECONDS.toMillis(30)
}

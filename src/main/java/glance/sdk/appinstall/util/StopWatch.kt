/*
 * Counts down a tick budget in a coroutine. After the first delay it runs onTick on the main
 * dispatcher once per interval, then runs onFinish in the launching scope's context. The timer
 * extension is a member, so callers need the StopWatch as a receiver, for example through with.
 */
package glance.sdk.appinstall.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class StopWatch(
    private var remainingTicks: Long,
    private val onTick: () -> Unit,
    private val onFinish: () -> Unit,
) {

    var elapsedTicks = 0L
        private set

    fun CoroutineScope.timer(delayMillis: Long, repeatMillis: Long): Job = launch {
        delay(delayMillis)
        // at least one tick is always delivered
        remainingTicks = if (remainingTicks <= 0) 1 else remainingTicks
        if (repeatMillis > 0) {
            // The decrement comes after the check, so a budget of 3 gives exactly three ticks.
            while (remainingTicks-- > 0 && isActive) {
                elapsedTicks += 1
                withContext(Dispatchers.Main) {
                    onTick()
                }
                delay(repeatMillis)
            }
        } else {
            // An interval of zero or less gives one tick.
            withContext(Dispatchers.Main) {
                onTick()
            }
        }
        onFinish()
    }
}

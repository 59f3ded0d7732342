package glance.sdk.appinstall.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * The body of [StopWatch]'s timer: after [delayMillis], one tick on Main every [interval] until the
 * watch's durationMillis (the ticks left) runs out, counting them in elapsedMillis, then onFinish.
 */
fun timer(delayMillis: Long, watch: StopWatch, interval: Long): suspend CoroutineScope.() -> Unit = {
    delay(delayMillis)
    while (watch.durationMillis > 0 && isActive) {
        watch.durationMillis--
        watch.elapsedMillis++
        withContext(Dispatchers.Main) { watch.onTick.invoke() }
        delay(interval)
    }
    // Not reached once the job is cancelled: delay and withContext throw then.
    watch.onFinish.invoke()
}

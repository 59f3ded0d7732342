package glance.mobile.ads.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Runs one block once after a delay, on the main thread; a new timeout replaces the one pending. */
class OneTimeTimer {
    var job: Job? = null

    fun setTimeout(delayMillis: Long, block: () -> Unit) {
        job?.cancel()
        job = CoroutineScope(Dispatchers.Main).launch {
            delay(delayMillis)
            block()
        }
    }
}

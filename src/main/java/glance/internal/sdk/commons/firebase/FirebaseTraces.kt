package glance.internal.sdk.commons.firebase

import glance.internal.sdk.commons.Logger

/** Times named code paths (Firebase Performance is not served: a trace logs its duration). */
object FirebaseTraces {
    class Trace(val name: String) {
        private val start = System.nanoTime()

        fun stop() {
            Logger.debug("trace %s: %d ms", name, (System.nanoTime() - start) / 1_000_000)
        }
    }

    @JvmStatic
    fun startTrace(name: String) = Trace(name)
}

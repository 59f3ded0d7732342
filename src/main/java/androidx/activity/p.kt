package androidx.activity

import java.util.concurrent.Executor

/**
 * Counts active reporters and runs the report callback once the last one has been removed.
 */
class p(executor: g.h, b: d) {
    // Number of reporters that have not been removed yet.
    @JvmField
    var d: Int = 0

    // Whether a report run is already scheduled on the executor.
    @JvmField
    var e: Boolean = false

    // Whether the report has already happened.
    @JvmField
    var f: Boolean = false

    /**
     * Executor that runs h when the last reporter is removed.
     */
    @JvmField
    val a: Executor = executor

    @JvmField
    val b: () -> Unit = b

    // Lock guarding the state above.
    @JvmField
    val c: Any = Any()

    // Callbacks run once the report happens.
    @JvmField
    val g: ArrayList<() -> Unit> = ArrayList()

    /**
     * The same runnable is reused for every scheduled run.
     */
    @JvmField
    val h: o = o(this, 0)

    /**
     * Once the report has happened, new reporters are no longer counted.
     */
    fun a() {
        synchronized(c) {
            if (!f) {
                d++
            }
        }
    }

    fun b() {
        synchronized(c) {
            f = true
            for (listener in g) {
                listener.invoke()
            }
            g.clear()
        }
    }

    /**
     * Throws IllegalStateException if no reporter is left to remove. Reaching zero schedules h
     * unless a run is already pending.
     */
    fun c() {
        synchronized(c) {
            if (!f) {
                var count = d
                check(count > 0) {
                    "removeReporter() called when all reporters have already been removed."
                }
                count--
                d = count
                if (!e && count == 0) {
                    e = true
                    a.execute(h)
                }
            }
        }
    }
}

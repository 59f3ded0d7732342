package glance.sdk

import android.os.SystemClock
import glance.internal.content.sdk.analytics.gaming.WebGameEvent
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import org.json.JSONObject

/** The game events timed from their start to their stop, by id; a stopped event is sent with its duration. */
object GameEventTimer {
    val activeEvents: MutableMap<Long, TimedEvent> = ConcurrentHashMap()
    private val nextId = AtomicLong()

    fun start(name: String, extras: JSONObject): Long {
        val id = nextId.incrementAndGet()
        activeEvents[id] = TimedEvent(name, extras)
        return id
    }

    class TimedEvent(private val name: String, private val extras: JSONObject) {
        private val startTime = SystemClock.elapsedRealtime()

        fun stop() {
            extras.put("duration", SystemClock.elapsedRealtime() - startTime)
            GameRepositoryImpl().trackWebGameEvent(WebGameEvent(name, extras.toString()))
        }
    }
}

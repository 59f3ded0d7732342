package com.selrofen.home.presentation.helper

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlinx.coroutines.suspendCancellableCoroutine

/** What the home screen's presentation keeps between focus changes. */
class HomeHelper(private val context: Context) {
    /** Whether the home window has focus (a dialog or peek over it takes it). */
    var hasWindowFocus = false
        private set

    /** Whether a seek bar on the page may be slid: the tab pager then lets nested scrolls through. */
    val isSeekBarSlidable = true

    fun onWindowFocusChanged(hasFocus: Boolean) {
        hasWindowFocus = hasFocus
    }

    /** Forgets the focus when the screen pauses. */
    fun reset() {
        hasWindowFocus = false
    }

    /**
     * Watches the proximity sensor until cancelled: each time the phone is covered (in a pocket), [onNudge] runs.
     * A phone without the sensor waits for nothing.
     */
    suspend fun handleSensorNudge(onNudge: () -> Unit) {
        val manager = context.getSystemService(SensorManager::class.java) ?: return
        val sensor = manager.getDefaultSensor(Sensor.TYPE_PROXIMITY) ?: return
        val listener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) {
                if (event.values.isNotEmpty() && event.values[0] < sensor.maximumRange) onNudge()
            }

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
        }
        manager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL)
        suspendCancellableCoroutine<Unit> { it.invokeOnCancellation { manager.unregisterListener(listener) } }
    }
}

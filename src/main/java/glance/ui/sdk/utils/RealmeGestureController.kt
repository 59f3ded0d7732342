/*
 * Catches swipe-ups near the bottom edge while the device is locked. It asks the window to ignore
 * the home/menu key through a reflected layout-params field, then detects the swipe itself from
 * forwarded touch events. Construction turns this override on. A touch arriving while unlocked
 * turns it off, and so does the unlock listener reporting success. The owner must pass touches to
 * handleTouchEvent and register this as a lifecycle observer. On resume it attaches the unlock
 * listener to the shared PostUnlockIntentHandler, and on pause it detaches it.
 */
package glance.ui.sdk.utils

import android.view.MotionEvent
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import glance.internal.sdk.commons.DeviceUtils
import glance.internal.sdk.commons.Logger
import glance.render.sdk.PostUnlockIntentHandler
import glance.render.sdk.UnlockStatusListener
import java.lang.reflect.Field

internal class RealmeGestureController(
    private val onSwipeUp: () -> Unit,
    private val window: Window,
    private val swipeThreshold: Int
) : LifecycleEventObserver {

    /**
     * Raw Y of the last ACTION_DOWN inside the bottom band; upward movement is measured from here.
     */
    private var startY = 0
    /**
     * True while the key is being ignored; only setIgnoreHomeMenuKey changes it, and touch
     * handling checks it first.
     */
    private var overrideGesture = true
    private val heightRatio = 0.95

    private val screenHeight by lazy { window.context.resources.displayMetrics.heightPixels }

    /**
     * Created on first use and reused, so the same instance is installed on resume and cleared on
     * pause.
     */
    private val unlockStatusListener by lazy {
        object : UnlockStatusListener {
            override fun onFailure() {
                Logger.debug("Gesture - Device unlock failed")
            }

            override fun onSuccess() {
                Logger.debug("Gesture - Device unlocked")
                setIgnoreHomeMenuKey(false)
            }
        }
    }

    init {
        setIgnoreHomeMenuKey(overrideGesture)
    }

    fun handleTouchEvent(event: MotionEvent) {
        if (overrideGesture) {
            // Once unlocked, the override is dropped and later touches skip all tracking.
            if (!DeviceUtils.isDeviceLocked(window.context)) {
                Logger.debug("Gesture - Disabling override as user is unlocked")
                setIgnoreHomeMenuKey(false)
                return
            }

            // On a 2000 px tall screen the band starts at 1900 px, so only touches in the bottom
            // 5% are tracked.
            val threshold = (screenHeight * heightRatio).toInt()
            if (event.y > threshold) {
                Logger.debug("Gesture - onTouchEvent to override gesture where y is ${event.y} and threshold is $threshold for event ${event.action}")
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startY = event.rawY.toInt()
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // Positive for upward movement: down at 1950 and move at 1700 gives 250,
                        // which fires onSwipeUp when swipeThreshold is below 250. startY is not
                        // reset, so each later MOVE past the threshold fires it again.
                        val movedDistance = (startY - event.rawY.toInt())
                        Logger.debug("Gesture - movedDistance $movedDistance")
                        if (movedDistance > swipeThreshold) {
                            Logger.debug("Gesture - movedDistance $movedDistance finishing for swipe up")
                            onSwipeUp()
                        }
                    }
                }
            }
        }
    }

    // Toggles the Oplus-specific ignoreHomeMenuKey window flag through reflection
    private fun setIgnoreHomeMenuKey(ignore: Boolean) {
        // The flag changes before reflection runs, so it is updated even when the field cannot be
        // set.
        overrideGesture = ignore
        val lp = window.attributes
        try {
            val oplusBaseLayoutParamClass =
                Class.forName("android.view.OplusBaseLayoutParams")
            Logger.debug("Gesture - Successfully obtained class name=====")
            // The window's own attributes are used only when they are an instance of the reflected
            // class.
            val corOplusBaseLayoutParams =
                if (lp != null && oplusBaseLayoutParamClass.isInstance(lp)) lp else null
            Logger.debug("Gesture - Created corresponding instance=====${corOplusBaseLayoutParams?.javaClass}")
            val field: Field = oplusBaseLayoutParamClass.getField("ignoreHomeMenuKey")
            var attributesValue: Any = field.get(corOplusBaseLayoutParams)
            Logger.debug("Gesture - Obtained corresponding attribute=====$attributesValue")
            // Written as an Int: 1 to ignore the key, 0 to restore it.
            field.set(
                corOplusBaseLayoutParams, if (ignore) 1 else 0
            )
            attributesValue = field.get(corOplusBaseLayoutParams)
            Logger.debug("Gesture - Reset corresponding attribute=====$attributesValue")

            // Reassigning the attributes makes the window apply the changed params.
            window.attributes = lp
        } catch (e: ClassNotFoundException) {
            Logger.debug("Gesture - Failed to obtain class name=====" + e.message)
            e.printStackTrace()
        } catch (e: NoSuchFieldException) {
            Logger.debug("Gesture - Failed to obtain method=====" + e.message)
        } catch (e: IllegalAccessException) {
            Logger.debug("Gesture - Failed to obtain attribute=====" + e.message)
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        Logger.debug("Gesture - onStateChanged ${event.name} & overrideGesture is $overrideGesture")
        // Pause always clears the listener, even after the override ended, while resume installs
        // it only during the override.
        if (overrideGesture || event == Lifecycle.Event.ON_PAUSE) {
            if (event == Lifecycle.Event.ON_RESUME) {
                PostUnlockIntentHandler.getInstance().unlockStatusListener = unlockStatusListener
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                PostUnlockIntentHandler.getInstance().unlockStatusListener = null
            }
        }
    }

}

/*
 * Keeps a window's home and menu keys ignored while the device is locked, and turns an upward drag
 * starting in the bottom 5% of the screen into onSwipeUp. The override is a reflection write to a
 * layout-params class looked up by name, which may be missing, done at construction and undone on
 * the first touch seen after the keyguard unlocks. Once the overrideGesture flag is false, touches
 * are ignored. As a lifecycle observer it also hands an unlock listener, which calls onSwipeUp, to
 * PostUnlockIntentHandler while resumed.
 */
package glance.ui.sdk.utils

import android.app.KeyguardManager
import android.content.Context
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import glance.internal.sdk.commons.Logger
import glance.render.sdk.PostUnlockIntentHandler

internal class OverrideGestureController(
    private val onSwipeUp: () -> Unit,
    private val window: Window,
    private val swipeThreshold: Int,
) : LifecycleEventObserver {

    /**
     * Shared flag: true until setIgnoreHomeMenuKey(false); it gates onTouchEvent and the resume
     * handling in onStateChanged.
     */
    private var overrideGesture = true
    /**
     * Read from the window's display on first use and cached afterwards.
     */
    private val screenHeight by lazy {
        val displayMetrics = DisplayMetrics()
        (@Suppress("DEPRECATION")
        (window.windowManager.defaultDisplay.getMetrics(displayMetrics))).let {
            displayMetrics.heightPixels
        }
    }

    /**
     * Applies the override as soon as the controller is built, before any lifecycle event arrives.
     */
    init {
        setIgnoreHomeMenuKey(overrideGesture)
    }

    private val unlockStatusListener by lazy {
        UnlockStatusListener { onSwipeUp.invoke() }
    }

    /**
     * rawY at the last ACTION_DOWN inside the bottom zone; the drag distance is measured from it.
     */
    private var startRawY = 0
    fun onTouchEvent(event: MotionEvent) {
        if (!overrideGesture) return
        // Once the keyguard is unlocked the override is dropped for good: the flag goes false and
        // no code here sets it true again.
        if ((window.context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked.not()) {
            Logger.log(message = "Gesture - Disabling override as user is unlocked")
            setIgnoreHomeMenuKey(false)
            return
        }
        // Example: a 2000-pixel screen gives a threshold of 1900, so only touches with y above
        // 1900 count.
        val threshold = (screenHeight * 0.95).toInt()
        val y = event.y
        if (y > threshold) {
            Logger.log(
                message = "Gesture - onTouchEvent to override gesture where y is $y and " +
                        "threshold is $threshold for event ${event.action}"
            )
            event.let {
                when (it.action) {
                    MotionEvent.ACTION_DOWN -> startRawY = it.rawY.toInt()
                    MotionEvent.ACTION_MOVE -> {
                        val rawY = it.rawY.toInt()
                        // Upward motion lowers rawY, so a positive value means the finger went up.
                        // With swipeThreshold 100, a down at 1950 and a move to 1840 give 110 and
                        // fire onSwipeUp.
                        val movedDistance = startRawY - rawY
                        Logger.log(message = "Gesture - movedDistance $movedDistance")
                        if (movedDistance > swipeThreshold) {
                            Logger.log(message = "Gesture - movedDistance $movedDistance finishing for swipe up")
                            onSwipeUp()
                        }
                    }
                }
            }
        }
    }

    internal fun setIgnoreHomeMenuKey(overrideGesture: Boolean) {
        // The flag is stored first, so even when reflection fails the touch and lifecycle gates
        // follow the new value.
        this.overrideGesture = overrideGesture
        val attr: WindowManager.LayoutParams? = window.attributes
        try {
            val baseParamsClx = Class.forName("android.view.OplusBaseLayoutParams")
            Logger.log(message = "Gesture - Successfully obtained class name=====")
            val basePar = if (attr != null && baseParamsClx.isInstance(attr)) attr else null
            Logger.log(message = "Gesture - Created corresponding instance=====${basePar?.javaClass}")
            val field = baseParamsClx.getField("ignoreHomeMenuKey")
            Logger.log(message = "Gesture - Obtained corresponding attribute=====${field.get(basePar)}")
            // The field takes 1 to ignore the keys and 0 to restore them; reassigning
            // window.attributes applies the change to the window.
            field.set(basePar, if (overrideGesture) 1 else 0)
            Logger.log(message = "Gesture - Reset corresponding attribute=====${field.get(basePar)}")
            window.attributes = attr
        } catch (e: ClassNotFoundException) {
            // Each lookup failure is logged and swallowed, leaving the window attributes
            // unchanged.
            Logger.log(message = "Gesture - Failed to obtain class name=====${e.message}")
            e.printStackTrace()
        } catch (e: NoSuchFieldException) {
            Logger.log(message = "Gesture - Failed to obtain method=====${e.message}")

        } catch (e: IllegalAccessException) {
            Logger.log(message = "Gesture - Failed to obtain attribute=====${e.message}")
        }
    }

    /**
     * The unlock listener is attached only between ON_RESUME and ON_PAUSE. Once overrideGesture is
     * false, ON_RESUME is ignored, while ON_PAUSE still detaches the listener.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        Logger.log("Gesture - onStateChanged ${event.name} & overrideGesture is $overrideGesture")
        if (!overrideGesture && event != Lifecycle.Event.ON_PAUSE) return
        if (event == Lifecycle.Event.ON_RESUME) {
            PostUnlockIntentHandler.getInstance().unlockStatusListener = unlockStatusListener
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            PostUnlockIntentHandler.getInstance().unlockStatusListener = null
        }
    }
}

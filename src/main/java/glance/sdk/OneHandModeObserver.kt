package glance.sdk

import android.app.Activity
import android.app.Application
import android.content.Context
import android.database.ContentObserver
import android.graphics.Rect
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import glance.internal.sdk.commons.Logger

/**
 * ContentObserver-based detector for one-hand mode using Settings.Secure flags, with a
 * window-position check for the initial state. A single shared instance serves multiple listeners.
 */
internal class OneHandModeObserver(
    private val application: Application,
) {
    /**
     * Non-null exactly while observation runs. register and unregister use it as the started flag.
     */
    private var settingsObserver: ContentObserver? = null
    /** Time observation started; setting changes within [DEBOUNCE_MS] of it are ignored. */
    private var lastChangeTime = 0L

    /**
     * Volatile because onChange runs on the handler's looper, which may not be the thread calling
     * register.
     */
    @Volatile
    private var oneHandModeActive: Boolean = false
    private val handler: Handler by lazy { createHandler() }

    /** Listeners called when one-hand mode state changes. */
    private val listeners = mutableSetOf<(Boolean) -> Unit>()

    /**
     * Registers a listener and starts observation if this is the first listener.
     * Pair with [unregister].
     *
     * @param activityProvider Called only when starting observation (not on later register calls) to get the current Activity for root-view fallback.
     * @param onStateChanged Called with the current state right away and whenever one-hand mode state changes.
     */
    fun register(activityProvider: () -> Activity?, onStateChanged: (Boolean) -> Unit) {
        // A set, so adding the same lambda twice keeps one entry, and one unregister removes it.
        listeners.add(onStateChanged)
        if (settingsObserver != null) {
            // Observer already started; hand over current state immediately so the new listener is in sync.
            onStateChanged(oneHandModeActive)
            return
        }
        // This is the only place the debounce start is set while observing. It is never advanced,
        // so only changes within DEBOUNCE_MS of starting are dropped.
        lastChangeTime = System.currentTimeMillis()
        settingsObserver = object : ContentObserver(handler) {
            override fun onChange(selfChange: Boolean, uri: Uri?) {
                val now = System.currentTimeMillis()
                if (now - lastChangeTime < DEBOUNCE_MS) return
                // The changed setting's value is read; a non-zero value means one-hand mode is active.
                val key = uri?.lastPathSegment ?: return
                oneHandModeActive = Settings.Secure.getInt(application.contentResolver, key, 0) != 0
                listeners.forEach { it(oneHandModeActive) }
            }
        }
        var registered = false
        // Every key whose registration does not throw is observed.
        for (key in CANDIDATE_SETTING_KEYS) {
            val observer = settingsObserver ?: continue
            try {
                application.contentResolver.registerContentObserver(Settings.Secure.getUriFor(key), true, observer)
            } catch (e: Exception) {
                continue
            }
            Logger.debug("OneHandModeObserver: Registered for '$key'")
            registered = true
        }
        if (!registered) {
            Logger.debug("OneHandModeObserver: No supported one-hand mode setting found")
        }
        // Initial state comes from window geometry. With no activity it keeps its current value,
        // which is false after a reset.
        val activity = activityProvider()
        if (activity != null) {
            oneHandModeActive = detectOneHandModeViaRootWindowInsets(activity)
        }
        // The first listener receives the state here, after detection.
        onStateChanged(oneHandModeActive)
    }

    /**
     * Unregisters a listener. Stops observation when the last listener is removed.
     */
    fun unregister(onStateChanged: (Boolean) -> Unit) {
        listeners.remove(onStateChanged)
        if (listeners.isEmpty()) {
            // Reset so the next register starts a fresh observation and debounce window.
            settingsObserver?.let { observer ->
                runCatching { application.contentResolver.unregisterContentObserver(observer) }
                settingsObserver = null
                oneHandModeActive = false
                lastChangeTime = 0L
            }
        }
    }

    private fun createHandler(): Handler {
        // The handler is lazy, so it uses the looper of the thread that first registers, falling
        // back to the main looper when that thread has none.
        return Handler(Looper.myLooper() ?: Looper.getMainLooper())
    }

    companion object {
        const val DEBOUNCE_MS = 500L
        /** Secure settings keys to observe; every one that accepts a ContentObserver is used. */
        val CANDIDATE_SETTING_KEYS = listOf(
            "one_handed_mode_activated",
            "one_handed_mode_state",
            "miui_one_hand_mode",
            "one_hand_mode_enabled",
            "onehand_mode_switch",
            "any_screen_enabled",
            "reduce_screen_running_info",
            "op_one_hand_mode",
            "oneplus_screen_mode_status",
            "oem_onehand_mode",
            "onehand_mode_status",
            "coloros_one_hand_mode",
            "realme_one_hand_mode",
            "one_hand_mode",
            "oppo_one_hand_mode_enabled",
            "oppo_mini_screen_state",
            "moto_one_hand_mode",
            "vivo_one_hand_mode",
            "funtouch_one_hand_mode",
            "one_handed_mode",
            "system_navigation_keys_enabled",
        )

        @Volatile
        private var instance: OneHandModeObserver? = null

        /**
         * Double-checked locking. Only the application context is kept, so the singleton holds no
         * activity.
         */
        fun getInstance(context: Context): OneHandModeObserver =
            instance ?: synchronized(this) {
                instance ?: OneHandModeObserver(context.applicationContext as Application).also {
                    instance = it
                }
            }
    }

    private fun detectOneHandModeViaRootWindowInsets(activity: Activity): Boolean {
        val window = activity.window ?: return false
        val rootView = window.decorView ?: return false

        // Get the location of the window (decorView) on screen
        val location = IntArray(2)
        rootView.getLocationOnScreen(location)
        val windowTop = location[1]

        // Get the visible display frame (window area NOT including system bars)
        val displayFrame = Rect()
        rootView.getWindowVisibleDisplayFrame(displayFrame)
        // Distance from the visible display frame's bottom to the decor bottom on screen. Example:
        // decor bottom 2400 px and frame bottom 2100 px give a gap of 300, which is over 200.
        val bottomGap = windowTop + rootView.height - displayFrame.bottom

        // Detect one-hand mode by checking if window is:
        // 1. Moved down from the top by more than 100 pixels, OR
        // 2. Has more than 200 pixels of bottom gap (one-hand mode leaves empty space at bottom)
        val topShift = windowTop > 100
        val bottomPadding = bottomGap > 200

        // Either signal alone reports one-hand mode.
        return bottomPadding  ||topShift
    }


}

package glance.render.sdk.utils

import android.app.KeyguardManager
import android.content.Context
import android.view.accessibility.AccessibilityManager

/**
 * Whether the phone's accessibility is on (an accessibility service is running), which the unlock
 * screens read to keep themselves open.
 */
object AccessibilityUtil {
    @JvmStatic
    fun isEnabled(context: Context?): Boolean =
        (context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?)?.isEnabled == true

    @JvmStatic
    fun isKeyguardLocked(context: Context?): Boolean =
        (context?.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?)?.isKeyguardLocked == true
}

/** Whether the lock screen is showing (the keyguard is locked). */
fun Context.isDeviceLocked(): Boolean = AccessibilityUtil.isKeyguardLocked(this)

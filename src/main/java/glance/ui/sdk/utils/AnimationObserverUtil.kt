/*
 * Reports to the listener whether animations are disabled, judged by the global animator duration
 * scale. It reports once at construction and again on each change delivered for that setting's
 * URI, which needs the observer registered with a content resolver elsewhere. A scale of zero or
 * below counts as disabled.
 */
package glance.ui.sdk.utils

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.provider.Settings
import glance.internal.sdk.commons.Logger

internal class AnimationObserverUtil(
    handler: Handler,
    private val context: Context,
    private val listener: (Boolean) -> Unit
) : ContentObserver(handler) {
    companion object {
        private fun isAnimatorDisabled(context: Context): Boolean {
            return try {
                Settings.Global.getFloat(
                    context.contentResolver,
                    "animator_duration_scale",
                    1f
                ) <= 0f
            } catch (t: Throwable) {
                Logger.error(t.message ?: t.toString())
                // A failed settings read is logged and counts as animations enabled.
                false
            }
        }
    }

    init {
        listener(isAnimatorDisabled(context))
    }

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        super.onChange(selfChange, uri)
        if (uri == Settings.Global.getUriFor("animator_duration_scale")) {
            listener(isAnimatorDisabled(context))
        }
    }
}

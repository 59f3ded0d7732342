/*
 * Asks the system to dismiss the keyguard for an activity, then turns the outcome into an optional
 * callback and an optional finish of the activity. requestKeyguardDismiss builds a
 * DismissCallback, adapts it to the platform KeyguardDismissCallback and passes it to
 * KeyguardManager.requestDismissKeyguard. If the adapter class cannot load, the
 * NoClassDefFoundError is logged and no request is made. If the request method is missing, the
 * NoSuchMethodError is logged and no callback ever fires.
 */
package com.selrofen.utils

import android.app.Activity
import android.app.KeyguardManager
import android.app.KeyguardManager.KeyguardDismissCallback
import android.content.Context

open class KeyguardUtil {

    private val tag = "KeyguardUtil"

    interface DismissCallback {

        fun onDismissSucceeded()

        fun onDismissCancelled()

        fun onDismissError()
    }

    /**
     * An open no-op hook for subclasses; nothing in this class calls it.
     */
    open fun prepare() {}

    fun requestKeyguardDismiss(
        ctx: Context, // this parameter seems not to be used
        activity: Activity,
        finishActivity: Boolean,
        callback: (() -> Unit)?
    ) {
        val dismissCallback = object : DismissCallback {
            override fun onDismissSucceeded() {
                PictorialLogger.logDebug(tag, " km.onDismissSucceeded")

                // The caller's callback runs only on success, and before finish, so it still sees
                // a live activity.
                callback?.invoke()

                if (finishActivity) {
                    activity.finish() // DO NOT call finish() inside an if callback != null
                }
            }

            override fun onDismissCancelled() {
                PictorialLogger.logDebug(tag, " km.onDismissCancelled")

                if (finishActivity) {
                    activity.finish() // DO NOT call finish() inside an if callback != null
                }
            }

            override fun onDismissError() {
                PictorialLogger.logDebug(tag, " km.onDismissError")

                if (finishActivity) {
                    activity.finish() // DO NOT call finish() inside an if callback != null
                }
            }
        }

        val km = activity.getSystemService(KeyguardManager::class.java)

        val dismissKeyguardCallback = try {
            // The catch covers platforms that lack KeyguardDismissCallback, since loading the
            // anonymous subclass fails there.
            dismissCallback.toKeyguardDismissCallback(this)
        } catch (e: NoClassDefFoundError) {
            val msg = "[requestDismissKeyguard] NoClassDefFoundError = ${e.message}"
            PictorialLogger.logError(tag, msg)
            null
        }

        if (dismissKeyguardCallback != null) {
            try {
                km.requestDismissKeyguard(activity, dismissKeyguardCallback)
            } catch (e: NoSuchMethodError) {
                val msg = "[requestDismissKeyguard] NoSuchMethodError = ${e.message}"
                PictorialLogger.logError(tag, msg)
            }

        }
    }

    /**
     * Each platform callback forwards one-to-one to the matching DismissCallback method.
     */
    private fun DismissCallback.toKeyguardDismissCallback(thisWrapper: KeyguardUtil): KeyguardDismissCallback {
        val callback = this

        return object : KeyguardDismissCallback() {
            override fun onDismissSucceeded() {
                callback.onDismissSucceeded()
            }

            override fun onDismissCancelled() {
                callback.onDismissCancelled()
            }

            override fun onDismissError() {
                callback.onDismissError()
            }
        }
    }

}

/*
 * Gates Logcat output behind the static enabled flag and tags each line as Pictorial.LOG plus the
 * caller's tag; the error paths also report to Utils regardless of the flag.
 */
package com.selrofen.utils

import android.util.Log

class PictorialLogger {

    companion object{

        @JvmField
        var enabled = false

        @JvmStatic
        fun logDebug(tag: String, msg: String?) {
            if (enabled) {
                Log.d("Pictorial.LOG.$tag", msg ?: "")
            }
        }

        @JvmStatic
        fun logError(tag:String, msg: String?) {
            if (enabled) {
                Log.e("Pictorial.LOG.$tag", msg ?: "")
            }
            // Runs even when logging is disabled, and a null message sends nothing; the source
            // label joins the tag with the companion object's toString.
            msg?.let {
                Utils.sendDebugLog("error", msg, "$tag.$this")
            }
        }

        @JvmStatic
        fun logErrorWithException(tag:String, msg: String, e: Throwable) {
            if (enabled) {
                Log.e("Pictorial.LOG.$tag", msg)
                e.printStackTrace()
            }
            e.let {
                Utils.sendException(e, msg, "$tag.$this")
            }
        }
    }
}

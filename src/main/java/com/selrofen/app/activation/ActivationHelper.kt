/*
 * Turns the feature off by writing 0 to the availability setting behind
 * PictorialUris.AVAILABLE_SWITCH_URI, then ends the whole app process half a second later.
 */
package com.selrofen.app.activation

import android.content.Context
import com.selrofen.app.data.PictorialNotifier
import com.selrofen.app.utils.PictorialUris
import com.selrofen.data.ContentQueryHelper
import com.selrofen.utils.PictorialLogger
import kotlin.system.exitProcess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal object ActivationHelper {

    fun deactivateGlance(context: Context) {
        PictorialLogger.logDebug("GlanceActivation", "Disable Glance")
        val notifier = PictorialNotifier(context)
        ContentQueryHelper.queryAndNotify(
            context,
            PictorialUris.AVAILABLE_SWITCH_URI,
            mapOf(
                Pair(
                    "oplus_customize_other_pictorial_available",
                    0.toString()
                )
            )
        )
        // The exit runs on a background coroutine after a 500 ms delay, so deactivateGlance
        // returns at once and the write above gets time before exitProcess(0) stops every thread.
        GlobalScope.launch(Dispatchers.IO) {
            delay(500)
            exitProcess(0)
        }
    }
}

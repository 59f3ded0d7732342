/*
 * Receives the result of an activation check started by ActivationWorker and turns glance off when
 * the result reports the device as not eligible; errors are only logged.
 */
package com.selrofen.app.activation.work

import android.annotation.SuppressLint
import com.selrofen.activation.callback.ActivationCallback
import com.selrofen.activation.model.GlanceActivationData
import com.selrofen.app.activation.ActivationHelper
import com.selrofen.utils.PictorialLogger

/**
 * Activation callback implementation for glance activation flow.
 */
class ActivationCheckCallback(private val worker: ActivationWorker) : ActivationCallback {
    @SuppressLint("LongLogTag")
    override fun onActivated(data: GlanceActivationData) {
        // A null isEnabled skips both the log and deactivation; only an explicit false calls
        // ActivationHelper.deactivateGlance with the worker's context.
        data.isEnabled?.let {
            PictorialLogger.logDebug("GlanceActivation", "Is device eligible for glance: $it")
            if(!it) ActivationHelper.deactivateGlance(worker.appContext)
        }
    }

    @SuppressLint("LongLogTag")
    override fun onError(code: Int?, error: Throwable?) {
        PictorialLogger.logDebug("GlanceActivation", "error code $code")
    }
}

/*
 * Receives the Retrofit result of an activation check and passes it to the optional
 * ActivationCallback; in every outcome it also asks GlanceActivationHandler to refresh the
 * periodic check schedule.
 */
package com.selrofen.app.activation

import android.content.Context
import com.selrofen.activation.callback.ActivationCallback
import com.selrofen.activation.model.GlanceActivationData
import com.selrofen.utils.PictorialLogger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class CheckActivationCallback(
    private val callback: ActivationCallback?,
    private val handler: GlanceActivationHandler,
    private val context: Context,
) :
    Callback<GlanceActivationData> {

    override fun onResponse(call: Call<GlanceActivationData>, response: Response<GlanceActivationData>) {
        // A non-2xx response reports only the HTTP code, with a null Throwable.
        if (!response.isSuccessful) {
            PictorialLogger.logDebug(
                "GlanceActivation",
                "Check Activation response not Successful - code " + response.code()
            )
            callback?.onError(response.code(), null)
        } else {
            PictorialLogger.logDebug("GlanceActivation", "Check Activation response Successful - " + response.body())
            val model = response.body()
            // A successful response with an empty body calls neither onActivated nor onError.
            if (null != model) {
                callback?.onActivated(model)
            }
        }
        // Reached on both branches, so the schedule is refreshed whether or not the response
        // succeeded.
        handler.schedulePeriodicActivationCheck(context)
    }

    override fun onFailure(call: Call<GlanceActivationData>, t: Throwable) {
        PictorialLogger.logDebug("GlanceActivation", "Check Activation - onFailure " + t.message)
        // Here scheduling comes before onError, the reverse of onResponse, and a network failure
        // passes a null code.
        handler.schedulePeriodicActivationCheck(context)
        callback?.onError(null, t)
    }
}

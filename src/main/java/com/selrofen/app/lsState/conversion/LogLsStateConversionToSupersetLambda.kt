/*
 * Sends the conversion record given at construction to the content session as a
 * user_ls_state_conversion event, with the current time and the record's JSON form as its payload.
 */
package com.selrofen.app.lsState.conversion

import com.selrofen.app.data.model.UserLsStateConversion
import glance.internal.sdk.commons.util.JsonSerializer
import glance.sdk.GlanceSdkRegistry
import glance.sdk.analytics.eventbus.events.SdkEvent

internal class LogLsStateConversionToSupersetLambda(
    private val data: UserLsStateConversion,
) {
    /**
     * Publishes the conversion data as an SDK analytics event.
     */
    suspend operator fun invoke() {
        // Every call dispatches a new event stamped with the current time, so repeated calls send
        // the same data again.
        GlanceSdkRegistry.getContentSession()
            .dispatchSdkEvent(
                SdkEvent(
                    "user_ls_state_conversion",
                    System.currentTimeMillis(),
                    JsonSerializer.toJson(data, true)
                )
            )
    }
}

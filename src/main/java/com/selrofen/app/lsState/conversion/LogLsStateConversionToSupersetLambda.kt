package com.selrofen.app.lsState.conversion

import com.selrofen.app.data.model.UserLsStateConversion
import glance.internal.sdk.commons.util.EventExtrasConverter
import glance.sdk.GlanceSdk
import glance.sdk.GlanceSdk2
import glance.sdk.analytics.eventbus.events.SdkEvent

/**
 * Each invocation publishes a new user_ls_state_conversion event from the same data, so calling it
 * twice logs the conversion twice.
 */
internal class LogLsStateConversionToSupersetLambda(
    private val data: UserLsStateConversion,
) {
    /**
     * Publishes the conversion data as an SDK analytics event.
     */
    suspend operator fun invoke() {
        (GlanceSdk2.api() as GlanceSdk).eventBus()
            .publish(
                SdkEvent(
                    label = "user_ls_state_conversion",
                    extras = EventExtrasConverter.serialize(data, true)
                )
            )
    }
}

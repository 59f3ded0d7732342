package com.selrofen.app.lsState.conversion

import com.selrofen.data.PictorialSettings
import glance.sdk.GlanceSdk

/**
 * Checks whether the user counts as user type 2.
 */
internal class IsUserType2Lambda(
    private val handler: UserLsStateConversionHandler
) {
    /**
     * User type 2: eligible, not opted out, SDK initialized, Glance enabled and EULA accepted.
     */
    suspend operator fun invoke(): Boolean {
        val contentHandler = PictorialSettings(handler.context)
        // Short-circuit order matters: api() is reached only once isInitialized() is true, and any
        // false check skips the rest.
        return contentHandler.isEligible() && !contentHandler.isOptedOut()
                && GlanceSdk.isInitialized()
                && GlanceSdk.api().isGlanceEnabled()
                && GlanceSdk.api().isEulaAccepted()
    }
}

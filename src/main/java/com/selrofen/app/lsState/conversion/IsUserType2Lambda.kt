package com.selrofen.app.lsState.conversion

import com.selrofen.data.ContentHandler
import glance.sdk.GlanceSdk
import glance.sdk.GlanceSdk2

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
        val contentHandler = ContentHandler(handler.context)
        // Short-circuit order matters: api() is reached only once isInitialized() is true, and any
        // false check skips the rest.
        return contentHandler.isEligible() && !contentHandler.isOptedOut()
                && GlanceSdk2.isInitialized()
                && (GlanceSdk2.api() as GlanceSdk).isGlanceEnabled()
                && (GlanceSdk2.api() as GlanceSdk).isEulaAccepted()
    }
}

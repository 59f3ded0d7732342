/*
 * Declares suspending enable and disable operations for Glance, each typed Result<Unit>.
 */
package com.selrofen.ui.settings.domain.impl

class GlanceLifecycleUseCaseImpl {
    suspend fun enableGlance(batteryDeferral: Any): Result<Unit> {
        TODO()
    }
    suspend fun disableGlance(onSuccess: Any, onFailure: Any): Result<Unit> {
        TODO()
    }
}

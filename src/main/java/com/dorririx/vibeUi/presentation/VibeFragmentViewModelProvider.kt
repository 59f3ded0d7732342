/*
 * Each invoke resolves a VibeFragmentViewModel from the Koin scope of the given
 * ComponentCallbacks, using the stored qualifier and parameter definition.
 */
package com.dorririx.vibeUi.presentation

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import com.dorririx.lib_vibe_common_api.abstraction.VibeFragmentViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class VibeFragmentViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<VibeFragmentViewModel?> {

    @OptIn(KoinInternalApi::class)
    override operator fun invoke(): VibeFragmentViewModel? {
        // getOrNull returns null rather than throwing when no matching definition exists, so
        // callers must handle a missing view model.
        return callbacks.getKoinScope().getOrNull(VibeFragmentViewModel::class, qualifier, parameters)
    }
}

package com.dorririx.vibeUi.presentation

import android.content.ComponentCallbacks
import androidx.compose.animation.core.u
import com.dorririx.lib_vibe_common_api.abstraction.VibeFragmentViewModel
import org.koin.core.qualifier.Qualifier

class VibeFragmentViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<*>?
) : Function0<VibeFragmentViewModel?> {

    /**
     * Nothing is cached here: every call repeats the lookup, and callers must handle a null
     * result.
     */
    override operator fun invoke(): VibeFragmentViewModel? {
        val rememberedValue = u.k(callbacks)
        return rememberedValue.b(parameters, VibeFragmentViewModel::class, qualifier)
    }
}

package com.selrofen.home.presentation.activity

import android.content.ComponentCallbacks
import androidx.compose.foundation.layout.F0
import com.melravo.playercore.api.adaptive.AdaptivePlayer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Lookup function for AdaptivePlayer; the result is untyped, so callers cast it, and parameters
 * may be null.
 */
class InjectAdaptivePlayer(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any? {
    override fun invoke(): Any? = F0.c(callbacks).b(parameters, AdaptivePlayer::class, qualifier)
}

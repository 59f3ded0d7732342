/*
 * Wraps a Koin lookup of AdaptivePlayer in a no-argument function, using the scope of the given
 * Android component and the optional qualifier and parameters.
 */
package com.selrofen.home.presentation.activity

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import com.melravo.playercore.api.adaptive.AdaptivePlayer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectAdaptivePlayer(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any? {
    /**
     * Typed as Any?, so callers must cast; every call repeats the lookup.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any? = callbacks.getKoinScope().get<Any?>(AdaptivePlayer::class, qualifier, parameters)
}

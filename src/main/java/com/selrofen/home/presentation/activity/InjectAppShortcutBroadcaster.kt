/*
 * Defers resolving AppShortcutBroadcaster from a component's Koin scope until invoked, passing
 * along the optional qualifier and parameter producer.
 */
package com.selrofen.home.presentation.activity

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import com.selrofen.home.presentation.broadcast_recievers.AppShortcutBroadcaster
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectAppShortcutBroadcaster(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any? {
    /**
     * The result comes back as Any?; whether calls share one instance depends on how the
     * broadcaster is defined in its Koin module.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any? = callbacks.getKoinScope().get<Any?>(AppShortcutBroadcaster::class, qualifier, parameters)
}

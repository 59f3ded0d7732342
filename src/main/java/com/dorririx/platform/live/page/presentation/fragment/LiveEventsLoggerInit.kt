/*
 * Returns the LiveEventsLogger from the platform component obtained through the holder's component
 * provider.
 */
package com.dorririx.platform.live.page.presentation.fragment

import com.dorririx.platform.di.PlatformComponentHolder
import com.dorririx.dorririx_core_live.abstractions.LiveEventsLogger

internal object LiveEventsLoggerInit : () -> LiveEventsLogger {
    override fun invoke(): LiveEventsLogger {
        // Throws NullPointerException when no provider is set.
        val component = PlatformComponentHolder.holder.componentProvider!!.invoke()
        // Each invocation repeats the provider lookup.
        return component.liveEventsLogger()
    }
}

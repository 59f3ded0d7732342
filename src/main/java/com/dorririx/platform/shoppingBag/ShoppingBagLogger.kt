package com.dorririx.platform.shoppingBag

import android.content.Context
import com.dorririx.analytics_api.abstractions.AnalyticsManager
import com.dorririx.platform.di.PlatformComponent
import com.dorririx.platform.di.PlatformComponentHolder

class ShoppingBagLogger(context: Context, val eventSource: String?) {

    /**
     * Resolved only on first access, so the component holder must be set up before that.
     */
    val analyticsManager: AnalyticsManager by lazy {
        val componentProvider = PlatformComponentHolder.holder.componentProvider
        // A missing provider fails here with a NullPointerException rather than later.
        componentProvider ?: throw NullPointerException()
        // Throws ClassCastException if the provider returns anything other than a
        // PlatformComponent.
        val component = componentProvider.invoke() as PlatformComponent
        component.analyticsManager()
    }
}

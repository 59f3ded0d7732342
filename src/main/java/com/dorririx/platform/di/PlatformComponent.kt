package com.dorririx.platform.di

import android.app.Application
import android.util.Log
import com.dorririx.analytics_api.abstractions.AnalyticsManager
import com.dorririx.analytics_api.data.events.CustomEvent
import com.dorririx.core.analytics.AnalyticsEvent
import com.dorririx.core_di_holder.DiComponent
import com.dorririx.platform.share.ShareIntentProvider

class PlatformComponent(private val application: Application) : DiComponent {
    private val shareIntentProvider by lazy { ShareIntentProvider(application) }

    fun shareIntentProvider(): ShareIntentProvider = shareIntentProvider

    private val dataComponent by lazy { DataComponent() }
    private val productTileComponent by lazy { ProductTileComponent() }

    fun dataComponent(): DataComponent = dataComponent
    fun productTileComponent(): ProductTileComponent = productTileComponent

    /** The live screens' events go to the app's log (tag DorririxTracker), as the app tracker's do. */
    private val analyticsManager = object : AnalyticsManager {
        override fun logEvent(event: AnalyticsEvent) {
            Log.i("DorririxTracker", event.toString())
        }

        override fun logEvent(event: CustomEvent) {
            Log.i("DorririxTracker", event.toString())
        }
    }

    fun analyticsManager(): AnalyticsManager = analyticsManager
}

package com.shop.injector.analytics

import com.dorririx.analytics_api.abstractions.AnalyticsEmitter
import com.dorririx.analytics_imp.config.AnalyticsConfig
import com.shop.common.api.koin.IsolatedKoinContext
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** What the shop's analytics job uses from the shop's Koin graph: the config (is it on?) and the emitter. */
class EmitAnalytics : KoinComponent {
    override fun getKoin(): Koin = IsolatedKoinContext.koin

    val analyticsConfig: Lazy<AnalyticsFeatureConfigImpl> = lazy { getKoin().get<AnalyticsConfig>() as AnalyticsFeatureConfigImpl }
    val analyticsEmitter: Lazy<AnalyticsEmitter> = inject()
}

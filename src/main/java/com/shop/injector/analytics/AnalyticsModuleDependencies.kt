/*
 * Declares the analytics singletons as seven Koin modules and returns them as a list for the
 * injector to load. Each module holds one single definition, so each type has one shared instance
 * per Koin context. The emitter, config and manager get their constructor arguments from these
 * modules by type when they are first requested.
 */
package com.shop.injector.analytics

import com.dorririx.analytics_api.abstractions.AnalyticsEmitter
import com.dorririx.analytics_api.abstractions.AnalyticsExceptionReporting
import com.dorririx.analytics_api.abstractions.AnalyticsManager
import com.dorririx.analytics_imp.AnalyticsManagerImp
import com.dorririx.analytics_imp.config.AnalyticsConfig
import com.dorririx.analytics_imp.db.EventStoreHelper
import com.dorririx.analytics_imp.emitter.AnalyticsSession
import com.dorririx.analytics_imp.emitter.Emitter
import com.dorririx.analytics_imp.emitter.parser.EventDataParser
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

fun getAnalyticsDependenciesModule(): List<Module> {
    // The events wait in analytics_imp's SQLite store (one per app) until the emitter posts them.
    val analyticsDbHelper = module {
        // androidContext() resolves the Context that ShopKoinInjector binds to the Application.
        single<EventStoreHelper> { EventStoreHelper.get(androidContext()) }
    }

    val providesAnalyticsExceptionReporting = module {
        // Bound under the interface type, so consumers must ask for AnalyticsExceptionReporting,
        // not the concrete class.
        single<AnalyticsExceptionReporting> { AnalyticsExceptionReporter() }
    }
    val analyticsSession = module {
        single { AnalyticsSession() }
    }

    val eventDataParser = module {
        single { EventDataParser() }
    }

    val analyticsEmitter = module {
        single<AnalyticsEmitter> {
            // Each get() is resolved by its parameter's type on first use. A missing definition
            // makes Koin throw at that point, not at startup.
            Emitter(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
    }

    val analyticsFeatureConfig = module {
        single<AnalyticsConfig> { AnalyticsFeatureConfigImpl(get(), get()) }
    }

    val analyticsManager = module {
        single<AnalyticsManager> {
            AnalyticsManagerImp(
                get()
            )
        }
    }

    // Order here does not affect resolution, because definitions are looked up only on request.
    return listOf(
        analyticsDbHelper,
        providesAnalyticsExceptionReporting,
        analyticsSession,
        eventDataParser,
        analyticsEmitter,
        analyticsFeatureConfig,
        analyticsManager
    )
}

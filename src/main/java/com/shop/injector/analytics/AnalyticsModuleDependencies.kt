package com.shop.injector.analytics

import com.dorririx.analytics_api.abstractions.AnalyticsEmitter
import com.dorririx.analytics_api.abstractions.AnalyticsManager
import com.dorririx.analytics_api.abstractions.AnalyticsPlatform
import com.dorririx.analytics_api.abstractions.ExceptionReporter
import com.dorririx.analytics_api.abstractions.SurfaceFeatureConfig
import com.dorririx.analytics_api.parser.EventParser
import com.dorririx.analytics_api.parser.EventParsers
import com.dorririx.analytics_imp.AnalyticsPlatformImpl
import com.dorririx.analytics_imp.config.AnalyticsConfig
import com.dorririx.analytics_imp.db.DatabaseDriverFactory
import com.dorririx.analytics_imp.db.EventStore
import com.dorririx.analytics_imp.db.EventStoreHelper
import com.dorririx.analytics_imp.emitter.AnalyticsSession
import com.dorririx.analytics_imp.emitter.Emitter
import com.dorririx.analytics_imp.emitter.parser.EventDataParser
import com.dorririx.analytics_imp.emitter.parser.EventParserOne
import com.dorririx.analytics_imp.emitter.parser.EventParserThree
import com.dorririx.analytics_imp.emitter.parser.EventParserTwo
import com.dorririx.login_api.LoggedInUserData
import com.dorririx.analytics_imp.AnalyticsManagerImp
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

fun getAnalyticsDependenciesModule(): List<Module> {
    val databaseDriverFactory = module {
        single<DatabaseDriverFactory> {
            // AnalyticsConfig is defined further down; Koin creates singles lazily on first
            // request, so the order of declaration does not matter.
            DatabaseDriverFactory(
                get<AnalyticsConfig>().databaseConfig()
            ).apply {
                // The context is set after construction, so the constructor cannot use it.
                // androidContext() fails unless startKoin declared an Android context.
                context = androidContext()
            }
        }
    }
    val analyticsDbHelper = module {
        single<EventStoreHelper> { EventStoreHelper(get()) }
    }

    val eventStore = module {
        single<EventStore> { EventStore(get()) }
    }

    val analyticsPlatform = module {
        single<AnalyticsPlatform> {
            AnalyticsPlatformImpl().apply {
                context = androidContext()
            }
        }
    }

    val loggedInUserData = module {
        single<LoggedInUserData> { LoggedInUserDataImpl(get()) }
    }
    val providesAnalyticsExceptionReporting = module {
        single<ExceptionReporter> { AnalyticsExceptionReporter() }
    }
    val surfaceAnalyticsFeatureConfig = module {
        single<SurfaceFeatureConfig> { SurfaceFeatureConfigImpl() }
    }
    val analyticsSession = module {
        // This single is registered under its concrete type, so callers must ask for
        // AnalyticsSession itself.
        single { AnalyticsSession(get(), get(), get()) }
    }
    val parserHolder = module {
        single<EventParsers> {
            val parsers = mutableListOf<EventParser>(
                EventParserOne(get()),
                EventParserTwo(get()),
                EventParserThree(get())
            )

            // default parsers come first, followed by the ones above
            val default = DefaultEventParsers(get())
            // toMutableList makes a copy, so appending the extra parsers leaves default.parsers
            // itself unchanged.
            val l = default.parsers.toMutableList()
            l.addAll(parsers)
            EventParsers(l)
        }
    }

    val eventDataParser = module {
        single { EventDataParser(get<EventParsers>()) }
    }

    val analyticsEmitter = module {
        single<AnalyticsEmitter> {
            // Each get() is resolved by the declared parameter type, so every one of those types
            // needs a matching definition.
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

    // All these modules must be loaded together. If one is left out, nothing fails until something
    // first asks for its type.
    return listOf(
        databaseDriverFactory,
        analyticsDbHelper,
        eventStore,
        analyticsPlatform,
        loggedInUserData,
        providesAnalyticsExceptionReporting,
        surfaceAnalyticsFeatureConfig,
        analyticsSession,
        parserHolder,
        eventDataParser,
        analyticsEmitter,
        analyticsFeatureConfig,
        analyticsManager
    )
}

/*
 * Fills a Koin module with the SDK's bindings, each handing Koin's scope and parameters to a
 * factory object.
 */
package com.selrofen.injector.sdk

import org.koin.core.module.Module
import org.koin.core.qualifier.named

internal object SdkKoinModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        val dispatcherIO = named("IO")
        // Bound as a factory, so each lookup qualified "IO" calls IoDispatcherFactory anew.
        module.factory(dispatcherIO) {
            IoDispatcherFactory.invoke(this, it)
        }
        with(module) {
            // Singles are built on first request and then reused.
            single {
                UserManagerFactory(this, it)
            }

            single {
                ConfigApiFactory(this, it)
            }

            single {
                TokenProviderFactory(this, it)
            }

            single {
                StringSourceFactory(this, it)
            }

            single {
                AnalyticsEventSinkFactory(this, it)
            }
        }
    }
}

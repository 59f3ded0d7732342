/*
 * Registers the app's Koin dependencies once, into IsolatedKoinContext.koin. initiateKoin wraps
 * the Application in a module, appends every feature's module list and loads them all in a single
 * loadModules call. A flag turns every later call into a no-op.
 */
package com.shop.injector

import android.app.Application
import android.content.Context

import com.shop.common.api.koin.IsolatedKoinContext
import com.shop.injector.analytics.getAnalyticsDependenciesModule
import com.shop.injector.cfts.getCftsModuleDependencies
import com.shop.injector.collection.getCollectionModuleDependencies
import com.shop.injector.config.getConfigModuleDependencies
import com.shop.injector.home.getHomeModuleDependencies
import com.shop.injector.network.getNetworkModule
import com.shop.injector.util.getApplicationUtilModule
import com.shop.injector.videoFeed.getVideoFeedModuleDependencies

import org.koin.dsl.binds
import org.koin.dsl.module

object ShopKoinInjector {

    /**
     * This is set only after loadModules returns, so if loading throws, the next call tries again.
     */
    private var koinInitialized = false

    fun initiateKoin(application: Application, appConfig: AppConfig) {

        if (koinInitialized)
            return

        val appDependencyProviderModule = module {
            // binds makes this one instance resolve for both Context and Application lookups.
            single { application } binds arrayOf(Context::class, Application::class)
        }

        IsolatedKoinContext.koin.loadModules(
            listOf(appDependencyProviderModule)
                    + getApplicationUtilModule(appConfig)
                    + getNetworkModule()
                    + getConfigModuleDependencies()
                    + getHomeModuleDependencies()
                    + getCollectionModuleDependencies()
                    + getVideoFeedModuleDependencies()
                    + getCftsModuleDependencies()
                    + getAnalyticsDependenciesModule()
                    + getASharedDependenciesModule()
        )

        koinInitialized = true
    }

}

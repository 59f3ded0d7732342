/*
 * Builds the Firestore transport by hand from a FireStoreModule: the event flow, the client and
 * the data source are each made lazily on first use and kept for the component's life. The client
 * and the data source are handed the same event flow, so the client's events reach the data
 * source. The builder needs either a module or the dependencies to make one.
 */
package com.dorririx.dorririx_firestore_imp.di

import com.dorririx.dorririx_core_live.abstractions.abstractdatasource.AbstractDataSource
import com.dorririx.dorririx_core_live.abstractions.abstractdatasource.CombinedDataSource
import com.dorririx.dorririx_rtm_live.datalayer.agora.datasource.RtmSdkClient

/** [FireStoreComponent] over its module: one manager, client and data source per component. */
class DaggerFireStoreComponent private constructor(module: FireStoreModule) : FireStoreComponent {
    /**
     * Kotlin's default lazy is synchronized, so even with concurrent first calls the module's
     * provider runs once per component.
     */
    private val eventFlow by lazy { module.provideRtmClientEventFlow() }
    /**
     * The manager is made only here, inside the client's provider call, so it exists once per
     * component and only the client holds it.
     */
    private val client by lazy { module.provideFireStoreSdkClient(eventFlow, module.provideFireStoreManager()) }
    private val dataSource by lazy { module.provideDataSource(client, eventFlow) }

    /**
     * The client itself is returned as the realtime client, the same instance the data source
     * wraps.
     */
    override fun getAgoraDataSource(): RtmSdkClient = client

    /**
     * Built on first call; this also builds the client and the event flow if they do not exist
     * yet.
     */
    override fun getAbstractDatasource(): AbstractDataSource = dataSource

    /** The whole transport: its client over the component's one data source. */
    override fun getStrategyDatasource(): CombinedDataSource = object : CombinedDataSource {
        // Each call returns a new wrapper, but every wrapper delegates to the same data source.
        override fun clientDataSource() = dataSource.clientDataSource()
    }

    class Builder internal constructor() {
        /**
         * A given module wins over the dependencies: build() uses the dependencies only when no
         * module was set.
         */
        private var module: FireStoreModule? = null
        private var dependencies: FireStoreDependencies? = null

        fun fireStoreModule(module: FireStoreModule) = apply { this.module = module }
        fun fireStoreDependencies(dependencies: FireStoreDependencies) = apply { this.dependencies = dependencies }

        /**
         * With neither a module nor dependencies set, checkNotNull throws IllegalStateException.
         */
        fun build(): FireStoreComponent = DaggerFireStoreComponent(module ?: FireStoreModule(checkNotNull(dependencies)))
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

/*
 * Maps the host's dependencies to the Firestore transport's objects: the documents' manager, an
 * event flow, the client and the realtime data source. The client needs the manager and the flow,
 * and the data source needs the client and that same flow. Each provider makes a new object on
 * every call, so a caller building by hand must call each one once and pass the results along.
 */
package com.dorririx.dorririx_firestore_imp.di

import com.dorririx.dorririx_core_live.abstractions.abstractdatasource.AbstractDataSource
import com.dorririx.dorririx_firestore_imp.listeners.FireStoreManager
import com.dorririx.dorririx_firestore_imp.source.FireStoreSdkClient
import com.dorririx.dorririx_rtm_live.datalayer.agora.datasource.RtmClientDataSource
import com.dorririx.dorririx_rtm_live.datalayer.agora.datasource.RtmDataSource
import com.dorririx.dorririx_rtm_live.datalayer.agora.listener.RtmClientEventFlow
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/** The Firestore transport's graph: its documents' manager, its client and the realtime client data source over it. */
@Module
class FireStoreModule(private val dependencies: FireStoreDependencies) {

    /**
     * createStorageConfig() is called on each call, so every manager made here reads a fresh
     * config.
     */
    @Provides
    @Singleton
    fun provideFireStoreManager() = FireStoreManager(dependencies.firebaseApp, dependencies.createStorageConfig())

    /**
     * A new flow on every call: the client and the data source must get the same instance, or the
     * client's events never reach the data source.
     */
    @Provides
    @Singleton
    fun provideRtmClientEventFlow() = RtmClientEventFlow()

    /**
     * The Firebase auth comes from the host; the client signs in with it.
     */
    @Provides
    @Singleton
    fun provideFireStoreSdkClient(eventFlow: RtmClientEventFlow, manager: FireStoreManager) =
        FireStoreSdkClient(eventFlow, manager, dependencies.firebaseAuth)

    /**
     * The client is wrapped twice: first as the realtime client data source, then as the abstract
     * data source the host sees.
     */
    @Provides
    @Singleton
    fun provideDataSource(client: FireStoreSdkClient, eventFlow: RtmClientEventFlow): AbstractDataSource =
        RtmDataSource(RtmClientDataSource(client, eventFlow))
}

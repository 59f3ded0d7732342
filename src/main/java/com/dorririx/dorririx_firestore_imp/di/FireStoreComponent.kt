package com.dorririx.dorririx_firestore_imp.di

import com.dorririx.core_di_holder.DiComponent
import com.dorririx.dorririx_core_live.abstractions.abstractdatasource.AbstractDataSource
import com.dorririx.dorririx_core_live.abstractions.abstractdatasource.CombinedDataSource
import com.dorririx.dorririx_rtm_live.datalayer.agora.datasource.RtmSdkClient
import dagger.Component
import javax.inject.Singleton

/** The Firestore transport as the gating hands it out: its realtime client and the data source over it. */
@Singleton
@Component(dependencies = [FireStoreDependencies::class], modules = [FireStoreModule::class])
interface FireStoreComponent : DiComponent {
    fun getAgoraDataSource(): RtmSdkClient

    fun getAbstractDatasource(): AbstractDataSource

    fun getStrategyDatasource(): CombinedDataSource

    companion object {
        @Volatile
        var instance: FireStoreComponent? = null
    }
}

/*
 * Chooses live messaging data sources from a gated strategy bitmask. isStrategyEnabled reads the
 * viewer strategy flag through GatingConfig. Each factory method falls back to dummy objects when
 * the strategy is the dummy one or its bit is off. Otherwise only CompleteFirestoreImpl is served,
 * from the Firestore component, and any other enabled strategy throws. The dummy sources live in
 * the companion, so every fallback shares the same underlying dummy data source.
 */
package com.dorririx.surface.lockscreenInjector.live

import com.dorririx.common.feature_registry.di.FeatureRegistriesComponentHolder
import com.dorririx.lib_gating_api.GatingConfig
import com.dorririx.dorririx_core_live.abstractions.abstractdatasource.AbstractDataSource
import com.dorririx.dorririx_core_live.abstractions.abstractdatasource.CombinedDataSource
import com.dorririx.dorririx_firestore_imp.di.FireStoreComponent
import com.dorririx.dorririx_firestore_imp.di.FireStoreLiveComponentHolder
import com.dorririx.dorririx_rtm_live.datalayer.agora.datasource.RtmSdkClient
import com.dorririx.dorririx_rtm_live.datalayer.agora.dummydatasource.DummyChannel
import com.dorririx.dorririx_rtm_live.datalayer.agora.dummydatasource.DummyCombinedDataSource
import com.dorririx.dorririx_rtm_live.datalayer.agora.dummydatasource.DummyDataSource
import com.dorririx.dorririx_rtm_live.datalayer.agora.dummydatasource.DummyRtmDataSource
import com.dorririx.dorririx_rtm_live.datalayer.agora.dummydatasource.DummyStrategyDataSource
import com.dorririx.dorririx_rtm_live.datalayer.agora.dummylistener.DummyEventListener
import com.dorririx.dorririx_rtm_live.datalayer.agora.dummylistener.DummyListener

class RTMDependencyFactory {

    enum class UserType {
        Viewer,
        Creator
    }

    companion object {

        /**
         * Checks if the specified RTMStrategy is enabled in the strategy mask of the current user type.
         *
         * - mask 1: CompleteAgoraImpl
         * - mask 2: CompleteFirestoreImpl
         * - any other strategy is never enabled.
         */
        fun isStrategyEnabled(strategy: RTMStrategy): Boolean {
            // A strategy mapped to 0 can never pass the final test, because any flag and 0 is 0.
            val targetBit = when (strategy) {
                RTMStrategy.CompleteAgoraImpl    -> 1
                RTMStrategy.CompleteFirestoreImpl -> 2
                else -> 0
            }
            val dep = FeatureRegistriesComponentHolder.getFeatureRegistriesComponent().getDependencies()
            // This is fixed to Viewer, so the viewer strategy flag is the one read.
            val userType = UserType.Viewer
            val flag = when (userType) {
                UserType.Viewer  -> GatingConfig.getIntValue(dep.viewerLiveStrategyFlag)
                UserType.Creator -> GatingConfig.getIntValue(dep.creatorLiveStrategyFlag)
            }
            // Example: flag 3 enables both bits. Flag 2 gives 2 and 1 = 0 for CompleteAgoraImpl,
            // so with that flag only CompleteFirestoreImpl passes.
            return (flag and targetBit) > 0
        }

        /**
         * Returns the currently configured dummy data source.
         */
        val dummyDataSource = DummyDataSource()
        /**
         * Declared after dummyDataSource because companion properties initialise in order. It
         * wraps that same instance, which getAgoraDataSource also returns.
         */
        val dummyCombinedDataSource = DummyCombinedDataSource(dummyDataSource, DummyListener())

        /**
         * Returns the appropriate data source based on the current live strategy.
         *
         * @return AbstractDataSource instance based on configured strategy
         */
        fun getDataSource(strategy: RTMStrategy): AbstractDataSource {
            // A CompleteAgoraImpl strategy whose bit is set passes this check and reaches the
            // throw below.
            if (strategy == RTMStrategy.CompleteRTMDummyImpl || !isStrategyEnabled(strategy)) {
                return dummyCombinedDataSource
            }

            return when (strategy) {
                // The cast throws ClassCastException if the held component is not a
                // FireStoreComponent.
                RTMStrategy.CompleteFirestoreImpl -> (FireStoreLiveComponentHolder.componentHolderDelegate.get() as FireStoreComponent).getAbstractDatasource()
                else -> throw Exception("wrong RTMStrategy $strategy")
            }
        }

        fun buildDataSource(strategy: RTMStrategy): CombinedDataSource {
            if (strategy == RTMStrategy.CompleteRTMDummyImpl || !isStrategyEnabled(strategy)) {
                // Builds a new wrapper on each call, but every one shares dummyCombinedDataSource.
                return DummyStrategyDataSource(dummyCombinedDataSource, DummyRtmDataSource(dummyCombinedDataSource, DummyChannel(), DummyListener(), DummyEventListener()))
            }

            return when (strategy) {
                RTMStrategy.CompleteFirestoreImpl -> (FireStoreLiveComponentHolder.componentHolderDelegate.get() as FireStoreComponent).getStrategyDatasource()
                else -> throw Exception("wrong RTMStrategy $strategy")
            }
        }

        /**
         * Returns the appropriate RTM client based on the current live strategy.
         *
         * @return RtmSdkClient instance based on configured strategy
         */
        fun getAgoraDataSource(strategy: RTMStrategy): RtmSdkClient {
            if (strategy == RTMStrategy.CompleteRTMDummyImpl || !isStrategyEnabled(strategy)) {
                // This is the same object that backs dummyCombinedDataSource, so the dummy RTM
                // path and the data-source path see one instance.
                return dummyDataSource
            }

            return when (strategy) {
                RTMStrategy.CompleteFirestoreImpl -> (FireStoreLiveComponentHolder.componentHolderDelegate.get() as FireStoreComponent).getAgoraDataSource()
                else -> throw Exception("wrong RTMStrategy $strategy")
            }
        }
    }
}

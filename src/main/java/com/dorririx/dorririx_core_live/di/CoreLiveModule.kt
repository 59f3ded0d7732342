/*
 * Passes the host's transports through unchanged. Each call reads the dependency again, so nothing
 * is cached here.
 */
package com.dorririx.dorririx_core_live.di

import com.dorririx.dorririx_core_live.abstractions.abstractdatasource.AbstractDataSource
import com.dorririx.dorririx_core_live.abstractions.abstractdatasource.RtcDataSource

/** Provides the live core's transports from the host's [dependencies]. */
class CoreLiveModule(private val dependencies: CoreLiveDependencies) {
    /**
     * The first and second messaging clients are separate dependencies, so the host may hand in
     * different transports.
     */
    fun provideRtmClientDataSource(): AbstractDataSource = dependencies.rtmClientDataSource

    fun provideRtmClientDataSource2(): AbstractDataSource = dependencies.rtmClientDataSource2

    fun provideRtcClientDataSource(): RtcDataSource = dependencies.rtcClientDataSource
}

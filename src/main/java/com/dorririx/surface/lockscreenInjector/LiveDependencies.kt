/*
 * Gives the core live module its data sources. Two RTM sources and one RTC source are each created
 * on first read by their provider objects and then cached for this instance. The two RTM sources
 * differ only in the strategy their providers pass to RTMDependencyFactory.
 */
package com.dorririx.surface.lockscreenInjector

import com.dorririx.core_di_holder.DependencyProvider
import com.dorririx.core_di_holder.DiComponent
import com.dorririx.dorririx_core_live.abstractions.abstractdatasource.AbstractDataSource
import com.dorririx.dorririx_core_live.abstractions.abstractdatasource.RtcDataSource
import com.dorririx.dorririx_core_live.di.CoreLiveDependencies

internal class LiveDependencies(
    override val componentHolder: DependencyProvider<out DiComponent>
) : CoreLiveDependencies {

    override val rtmClientDataSource: AbstractDataSource get() = rtmClientDataSourceLazy.value
    /**
     * Each lazy delegate is declared after its getter, which works because getters are read only
     * after construction.
     */
    private val rtmClientDataSourceLazy = lazy(RtmClientDataSourceProvider)

    override val rtmClientDataSource2: AbstractDataSource get() = rtmClientDataSource2Lazy.value
    private val rtmClientDataSource2Lazy = lazy(RtmClientDataSource2Provider)

    override val rtcClientDataSource: RtcDataSource get() = rtcClientDataSourceLazy.value
    private val rtcClientDataSourceLazy = lazy(RtcClientDataSourceProvider)
}

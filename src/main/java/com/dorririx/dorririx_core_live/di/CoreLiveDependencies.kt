package com.dorririx.dorririx_core_live.di

import com.dorririx.core_di_holder.DependencyProvider
import com.dorririx.core_di_holder.DiComponent
import com.dorririx.dorririx_core_live.abstractions.abstractdatasource.AbstractDataSource
import com.dorririx.dorririx_core_live.abstractions.abstractdatasource.RtcDataSource

/** What the host app hands the live core: its realtime transports (as its gating selects them) and the call engine. */
interface CoreLiveDependencies {
    val componentHolder: DependencyProvider<out DiComponent>

    val rtmClientDataSource: AbstractDataSource

    val rtmClientDataSource2: AbstractDataSource

    val rtcClientDataSource: RtcDataSource
}

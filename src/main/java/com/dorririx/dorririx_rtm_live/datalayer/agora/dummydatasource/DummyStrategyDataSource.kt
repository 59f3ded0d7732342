package com.dorririx.dorririx_rtm_live.datalayer.agora.dummydatasource

import com.dorririx.dorririx_core_live.abstractions.abstractdatasource.AbstractDataSource
import com.dorririx.dorririx_core_live.abstractions.abstractdatasource.CombinedDataSource

/** The switched-off transport as a strategy builds it: its [client] with its channel's source. */
class DummyStrategyDataSource(private val client: AbstractDataSource, val channelDataSource: DummyRtmDataSource) :
    CombinedDataSource {
    override fun clientDataSource(): AbstractDataSource = client.clientDataSource()
}

package com.dorririx.dorririx_rtm_live.datalayer.agora.datasource

import com.dorririx.dorririx_core_live.abstractions.abstractdatasource.AbstractDataSource
import com.dorririx.dorririx_core_live.abstractions.abstractdatasource.BaseDataSource
import com.dorririx.dorririx_core_live.datalayer.agora.events.RtmEvent
import kotlinx.coroutines.flow.Flow

/** A live page's realtime transport as its repository reads it: the client that logs in and the events it receives. */
open class RtmDataSource(private val client: BaseDataSource) : AbstractDataSource {
    override fun clientDataSource(): AbstractDataSource = client

    suspend fun getEventFlow(): Flow<RtmEvent> = client.getEventFlow()
}

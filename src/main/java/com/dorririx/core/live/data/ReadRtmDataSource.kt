/*
 * Casts the repository's dataSource to RtmDataSource and collects its event flow through an
 * RtmEventCollector, which passes unhandled events on to collector.
 */
package com.dorririx.core.live.data

import com.dorririx.dorririx_core_live.datalayer.agora.events.RtmEvent
import com.dorririx.dorririx_rtm_live.datalayer.agora.datasource.RtmDataSource
import kotlinx.coroutines.flow.FlowCollector

suspend fun BaseLiveRepository.readRtmDataSource(collector: FlowCollector<RtmEvent>) {
    val rtmDataSource = dataSource as RtmDataSource
    rtmDataSource.getEventFlow().collect(RtmEventCollector(this, collector))
}

/*
 * Holds the switched-off transport's channel and listeners for the code that builds it. Its only
 * behaviour is the client lookup, which passes through to [client].
 */
package com.dorririx.dorririx_rtm_live.datalayer.agora.dummydatasource

import com.dorririx.dorririx_core_live.abstractions.abstractdatasource.AbstractDataSource
import com.dorririx.dorririx_core_live.datalayer.agora.listener.AgoraEventListener
import com.dorririx.dorririx_rtm_live.datalayer.agora.datasource.RtmChannel
import com.dorririx.dorririx_rtm_live.datalayer.agora.datasource.RtmClientEventListener

/** The switched-off transport's channel source: [client]'s [channel], with listeners that get nothing. */
class DummyRtmDataSource(
    private val client: AbstractDataSource,
    val channel: RtmChannel,
    val listener: RtmClientEventListener,
    val eventListener: AgoraEventListener
) : AbstractDataSource {
    /**
     * Delegates one level down, so the result is client's own clientDataSource(), not client
     * itself.
     */
    override fun clientDataSource(): AbstractDataSource = client.clientDataSource()
}

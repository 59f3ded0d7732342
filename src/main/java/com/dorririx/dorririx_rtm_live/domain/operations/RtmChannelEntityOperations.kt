/*
 * Holds the channel and client data sources for both sides, which the extension functions and
 * EntityOperation read directly.
 */
package com.dorririx.dorririx_rtm_live.domain.operations

import com.dorririx.dorririx_core_live.domain.operations.BaseEntityOperations
import com.dorririx.dorririx_rtm_live.datalayer.agora.datasource.RtmChannelDataSource
import com.dorririx.dorririx_rtm_live.datalayer.agora.datasource.RtmClientDataSource

class RtmChannelEntityOperations(
    channelName: String,
    val primaryChannelDataSource: RtmChannelDataSource,
    val secondaryChannelDataSource: RtmChannelDataSource,
    val primaryClientDataSource: RtmClientDataSource,
    val secondaryClientDataSource: RtmClientDataSource
) : BaseEntityOperations<Any>() {
    /**
     * Created with this during construction; EntityOperation only stores the reference.
     */
    val entityOperation = EntityOperation(this)
}

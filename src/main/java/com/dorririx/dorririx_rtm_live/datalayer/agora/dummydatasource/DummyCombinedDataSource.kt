package com.dorririx.dorririx_rtm_live.datalayer.agora.dummydatasource

import com.dorririx.dorririx_rtm_live.datalayer.agora.datasource.RtmClientDataSource
import com.dorririx.dorririx_rtm_live.datalayer.agora.datasource.RtmDataSource
import com.dorririx.dorririx_rtm_live.datalayer.agora.datasource.RtmSdkClient
import com.dorririx.dorririx_rtm_live.datalayer.agora.listener.RtmClientEventFlow

/** The switched-off transport as a repository reads it: the realtime client over [client], whose [listener] gets nothing. */
class DummyCombinedDataSource(client: RtmSdkClient, listener: RtmClientEventFlow) :
    RtmDataSource(RtmClientDataSource(client, listener))

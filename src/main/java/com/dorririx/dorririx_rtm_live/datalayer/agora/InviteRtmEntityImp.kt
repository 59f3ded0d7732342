/*
 * Casts two abstract data sources to RtmClientDataSource and hands both to an
 * RtmClientEntityOperations that is created when this class is constructed.
 */
package com.dorririx.dorririx_rtm_live.datalayer.agora

import com.dorririx.dorririx_core_live.abstractions.abstractdatasource.AbstractDataSource
import com.dorririx.dorririx_rtm_live.datalayer.agora.datasource.RtmClientDataSource
import com.dorririx.dorririx_rtm_live.domain.operations.RtmClientEntityOperations

class InviteRtmEntityImp(iRtmClientDataSource: AbstractDataSource, iRtmClientDataSource2: AbstractDataSource) {

    private val rtmClientDataSource: RtmClientDataSource by lazy {
        iRtmClientDataSource as RtmClientDataSource
    }

    private val rtmClientDataSource2: RtmClientDataSource by lazy {
        iRtmClientDataSource2 as RtmClientDataSource
    }

    /**
     * Initializing this property forces both lazy casts right away. A source that is not an
     * RtmClientDataSource therefore throws ClassCastException during construction.
     */
    private val rtmClientEntityOperations: RtmClientEntityOperations =
        RtmClientEntityOperations(rtmClientDataSource, rtmClientDataSource2)
}

package com.dorririx.dorririx_core_live.di

import com.dorririx.core_di_holder.DiComponent
import com.dorririx.dorririx_core_live.abstractions.abstractdatasource.AbstractDataSource
import com.dorririx.dorririx_core_live.abstractions.abstractdatasource.RtcDataSource

/** The live core's component: the realtime transports the live views read their channels through. */
interface CoreLiveComponent : DiComponent {
    fun rtmClientDataSource(): AbstractDataSource

    fun rtmClientDataSource2(): AbstractDataSource

    fun rtcClientDataSource(): RtcDataSource

    companion object {
        @Volatile
        var instance: CoreLiveComponent? = null
    }
}

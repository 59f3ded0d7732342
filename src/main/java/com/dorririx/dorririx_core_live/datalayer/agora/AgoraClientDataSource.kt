/*
 * Presents an RTM data source and an RTC data source as one open/close pair. Callers set context,
 * channelName and liveEventsLogger before open. open initializes both sources, opens RTM, and
 * opens RTC only if RTM succeeded. A joined flag makes repeated opens return early, and close
 * clears that flag.
 */
package com.dorririx.dorririx_core_live.datalayer.agora

import android.content.Context
import com.dorririx.dorririx_core_live.abstractions.LiveEventsLogger
import com.dorririx.dorririx_core_live.abstractions.abstractdatasource.BaseDataSource
import com.dorririx.dorririx_core_live.abstractions.abstractdatasource.RtcDataSource
import com.dorririx.dorririx_core_live.datalayer.AgoraDataSource
import com.dorririx.dorririx_core_live.domain.LiveEventsDomain
import com.dorririx.dorririx_rtm_live.datalayer.agora.datasource.RtmClientDataSource
import javax.inject.Singleton

@Singleton
class AgoraClientDataSource(
    private val rtmClientDataSource: BaseDataSource,
    private val rtcClientDataSource: RtcDataSource
) : AgoraDataSource {

    var context: Context? = null
    var channelName: String? = null
    private val logTag = "agora_client_ds"
    /**
     * Must be assigned before open, because open reads it when it initializes the RTM source.
     */
    lateinit var liveEventsLogger: LiveEventsLogger
    private var isJoined = false

    override suspend fun close(): Boolean {
        LiveEventsDomain.logClose(logTag)
        (rtmClientDataSource as RtmClientDataSource).close()
        rtcClientDataSource.close()
        isJoined = false
        return true
    }

    override suspend fun open(): Boolean {
        LiveEventsDomain.logOpen(logTag)
        val _context = this.context
        val _channelName = this.channelName
        // This check sits outside the try, so a missing context or channel name makes open throw
        // rather than return false.
        if(_context == null || _channelName == null) throw Exception("Agora Client not initialized")
        rtmClientDataSource.initialize(_context,_channelName,liveEventsLogger)
        rtcClientDataSource.initialize(_context,_channelName)
        try {
            if (isJoined) {
                return true // if already joined we should not call join again
            }
            // If RTM fails to open, RTC is never opened and isJoined stays false, so the next open
            // call tries again.
            if ((rtmClientDataSource as RtmClientDataSource).open()) {
                rtcClientDataSource.open()
            } else {
                return false
            }
            isJoined = true
        } catch (e: Exception) {
            // An exception from either open is logged and reported as false, leaving isJoined
            // unchanged.
            LiveEventsDomain.logInitFail(logTag, e.message)
            return false
        }
        return true
    }

}

package com.dorririx.dorririx_core_live.abstractions.abstractdatasource

import android.content.Context

/** A live call's audio and video transport: set up for a channel, then opened (joined) and closed. */
interface RtcDataSource {
    fun initialize(context: Context, channelName: String)

    suspend fun open(): Boolean

    suspend fun close(): Boolean
}

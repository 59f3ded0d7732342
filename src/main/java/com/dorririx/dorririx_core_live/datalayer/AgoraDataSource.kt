package com.dorririx.dorririx_core_live.datalayer

/** A live stream's realtime session (its messages and its call) as one: opened when the stream starts, closed after. */
interface AgoraDataSource {
    suspend fun open(): Boolean

    suspend fun close(): Boolean
}

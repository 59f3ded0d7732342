package com.dorririx.core.live.data.remoteDataSources

import com.dorririx.dorririx_core_live.datalayer.remote.RemoteDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge

class CreationRemoteDataSource : RemoteDataSource<CreationItem>() {
    val sources: ArrayList<RemoteDataSource<CreationItem>> = ArrayList()
    /**
     * Only sources present at call time are read; their items interleave as they arrive, with no
     * ordering across sources.
     */
    override suspend fun read(): Flow<CreationItem> {
        return sources.map {
            it.read()
        }.merge()
    }

    override suspend fun close(): Boolean {
        var result = super.close()
        // every source is closed, even after one has failed
        sources.forEach {
            // Result is true only if super and every source succeeded.
            result = result and it.close()
        }
        return result
    }

    override suspend fun open(): Boolean {
        var result = super.open()
        // every source is opened, even after one has failed
        sources.forEach {
            result = result and it.open()
        }
        return result
    }
}

package com.dorririx.dorririx_hls_live_api.hls

import com.google.android.exoplayer2.upstream.BaseDataSource

/** Makes the data source the HLS player loads its playlists and segments with. */
interface HlsDataSourceProvider {
    fun createDataSource(hlsTransferListenerImp: HlsPlayerStats): BaseDataSource
}

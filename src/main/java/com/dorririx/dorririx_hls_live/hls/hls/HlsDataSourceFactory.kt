package com.dorririx.dorririx_hls_live.hls.hls

import com.google.android.exoplayer2.upstream.DataSource

/** Makes the controller's data sources, each reporting its transfers to the controller's stats. */
class HlsDataSourceFactory(private val controller: HlsPlayerControllerImpl) : DataSource.Factory {
    override fun createDataSource(): DataSource =
        controller.dataSourceProvider.createDataSource(controller.hlsTransferListener)
}

package com.melravo.playercore.cronet

import android.content.Context
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.TransferListener
import java.util.concurrent.ExecutorService

/**
 * Upstream data sources of the player and the cache: media3's default data source over its HTTP
 * data source (no Cronet engine in this build, see [CronetProvider]).
 */
class CustomDataSourceProviderImpl(
    private val context: Context,
    private val cronetProvider: CronetProvider,
    private val executorService: ExecutorService,
) : CustomDataSourceProvider {
    override fun getDataSourceFactory(transferListener: TransferListener?): DataSource.Factory {
        val http = DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)
        return DefaultDataSource.Factory(context, http).setTransferListener(transferListener)
    }
}

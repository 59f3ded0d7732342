/*
 * Supplies a media3 data source factory whose transfers go to an optional listener.
 */
package com.melravo.playercore.cronet

import androidx.media3.datasource.DataSource
import androidx.media3.datasource.TransferListener

interface CustomDataSourceProvider {
    fun getDataSourceFactory(transferListener: TransferListener?): DataSource.Factory
}

/*
 * Suspending wrapper that opens the data source and discards open's result.
 */
package com.dorririx.dorririx_core_live.datalayer.agora

internal suspend fun AgoraClientDataSource.openAsyncBody() {
    this.open()
}

/*
 * Suspending wrapper that closes the data source and discards close's result.
 */
package com.dorririx.dorririx_core_live.datalayer.agora

internal suspend fun AgoraClientDataSource.closeAsyncBody() {
    this.close()
}

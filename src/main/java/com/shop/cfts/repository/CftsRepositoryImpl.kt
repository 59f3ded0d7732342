/*
 * Streams a card page for the stored user id.
 */
package com.shop.cfts.repository

import com.dorririx.lib_common.ApiResult
import com.shop.cfts.abstraction.CftsRepository
import com.shop.cfts.abstraction.RemoteDataSource
import com.shop.common.api.sharedPref.SharedPrefStore
import kotlinx.coroutines.flow.flow

/** The cards for the user the shop's preferences hold (`user_id`). */
class CftsRepositoryImpl(
    private val remoteDataSource: RemoteDataSource,
    private val prefs: SharedPrefStore,
) : CftsRepository {
    /**
     * A cold flow: each collection emits Loading, then one fetch result, and then completes.
     */
    override fun getCfts(cursor: String?) = flow {
        emit(ApiResult.Loading())
        // user_id is read on each collection and sent as the guest id; if none is stored, no guest
        // id is sent.
        emit(remoteDataSource.fetchCfts(cursor, prefs.getString("user_id", null)))
    }
}

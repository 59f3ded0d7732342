/*
 * Serves shared data: the cart as a flow over the remote source, and stored strings and the user
 * id from the preference store.
 */
package com.shop.common.impl.shared

import com.shop.common.api.shared.SharedRepository
import com.shop.common.api.sharedPref.SharedPrefStore
import com.shop.injector.AppConfig
import kotlinx.coroutines.flow.flow

class SharedRepositoryImpl(
    private val remoteDataSource: SharedRemoteDataSource,
    private val prefs: SharedPrefStore,
    private val appConfig: AppConfig,
) : SharedRepository {

    /**
     * emitCartData runs inside the flow builder, so nothing is fetched until someone collects, and
     * each collection fetches again.
     */
    override fun getCartData(userId: String) = flow { emitCartData(remoteDataSource, userId) }

    /**
     * Null when the key was never stored, since null is the default.
     */
    override fun getString(key: String): String? = prefs.getString(key, null)

    /** The host's signed-in user (AppConfig) or, without one, the stored id. */
    override fun getUserId(): String? = appConfig.userId ?: prefs.getString("user_id", null)
}

package com.selrofen.home.data.source

import com.google.gson.Gson
import glance.internal.sdk.commons.util.SuspendStoreAdapter
import glance.internal.sdk.config.L2CtaViewCfg
import glance.sdk.feature_registry.FeatureRegistry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Reads the navigation-bar L2 CTA config from the feature store. */
internal class NavigationBarDataSourceImpl(
    private val storeAdapter: SuspendStoreAdapter<FeatureRegistry>
) : NavigationBarDataSource {
    /**
     * Stays null while the stored config is absent or parses to null, so each collection re-reads
     * the store until a config is found.
     */
    private var l2CtaViewCfg: L2CtaViewCfg? = null

    override fun navBarVisibilityFlow(): Flow<Boolean?> = flow {
        // The config is loaded once and cached for later collectors.
        val cfg = l2CtaViewCfg ?: getL2Config().also { l2CtaViewCfg = it }
        emit(androidx.collection.c.p(cfg?.shouldShowNavBar()))
    }

    private suspend fun getL2Config(): L2CtaViewCfg? {
        val json = storeAdapter.read { l2CtaConfig.stringValue() }
        // A null stored string makes Gson return null rather than throw.
        return Gson().fromJson(json, L2CtaViewCfg::class.java)
    }
}

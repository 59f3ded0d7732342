package com.selrofen.feed.data.repository

import glance.internal.sdk.commons.util.SuspendStoreAdapter
import glance.sdk.feature_registry.FeatureRegistry

internal class StoreReadLambda(private val adapter: SuspendStoreAdapter) : suspend () -> Int {

    override suspend operator fun invoke(): Int {
        // Throws ClassCastException when the adapter's store is not a FeatureRegistry, rather than
        // returning a default.
        val store = adapter.store as FeatureRegistry
        // Turns the registry's configured value into an int, passing 3 along
        return androidx.compose.animation.m.c(3, store.rsdk_toast_countdown_seconds)
    }
}

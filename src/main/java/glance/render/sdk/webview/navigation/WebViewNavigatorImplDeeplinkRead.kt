/*
 * Suspends to read the DEEPLINK_ENABLED flag from the FeatureRegistry store through its adapter.
 */
package glance.render.sdk.webview.navigation

import glance.internal.sdk.commons.util.SuspendStoreAdapter
import glance.sdk.feature_registry.FeatureFlag
import glance.sdk.feature_registry.FeatureRegistry

/**
 * Being a suspend function, it can only be called from a coroutine or another suspend function.
 */
suspend fun SuspendStoreAdapter<FeatureRegistry>.readDeeplinkFeatureFlag(): FeatureFlag {
    return read { store.DEEPLINK_ENABLED }
}

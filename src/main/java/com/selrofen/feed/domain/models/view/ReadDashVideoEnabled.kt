package com.selrofen.feed.domain.models.view

import glance.content.sdk.model.NativeVideoPeek
import glance.internal.sdk.commons.util.SuspendStoreAdapter
import glance.sdk.feature_registry.FeatureRegistry

/**
 * True only when the DASH video feature is enabled and the peek carries a DASH video URL.
 */
internal suspend fun ReadDashVideoEnabled(
    featureRegistry: SuspendStoreAdapter<FeatureRegistry>,
    peek: NativeVideoPeek,
): Boolean =
    featureRegistry.read { it.dashVideoFeatureFlag.isEnabled() && peek.dashVideoUrl != null }

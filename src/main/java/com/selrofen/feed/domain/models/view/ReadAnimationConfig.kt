/*
 * Suspends to read the FeatureRegistry held by the adapter and returns its animationConfigFlag2
 * feature flag unchanged.
 */
package com.selrofen.feed.domain.models.view

import glance.internal.sdk.commons.util.SuspendStoreAdapter
import glance.sdk.feature_registry.FeatureFlag
import glance.sdk.feature_registry.FeatureRegistry

internal suspend fun SuspendStoreAdapter<FeatureRegistry>.readAnimationConfig(): FeatureFlag =
    read { it.animationConfigFlag2 }

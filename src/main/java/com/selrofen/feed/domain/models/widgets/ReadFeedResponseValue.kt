/*
 * Suspends to read the feed response feature flag from the feature registry, returning its raw
 * string value.
 */
package com.selrofen.feed.domain.models.widgets

import glance.internal.sdk.commons.util.SuspendStoreAdapter
import glance.sdk.feature_registry.FeatureRegistry

internal suspend fun ReadFeedResponseValue(featureRegistry: SuspendStoreAdapter<FeatureRegistry>): String =
    featureRegistry.read { it.feedResponseFeatureFlag.stringValue() }

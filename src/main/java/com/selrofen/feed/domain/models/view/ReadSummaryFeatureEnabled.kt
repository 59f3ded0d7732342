/*
 * Returns whether the registry's summary flag is enabled; the title feature check reads this same
 * flag.
 */
package com.selrofen.feed.domain.models.view

import glance.internal.sdk.commons.util.SuspendStoreAdapter
import glance.sdk.feature_registry.FeatureFlag
import glance.sdk.feature_registry.FeatureRegistry

internal suspend fun ReadSummaryFeatureEnabled(adapter: SuspendStoreAdapter): Boolean =
    ((adapter.store as FeatureRegistry).summaryFlag as FeatureFlag).isEnabled()

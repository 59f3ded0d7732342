package com.selrofen.feed.domain.models.view

import glance.internal.sdk.commons.util.SuspendStoreAdapter
import glance.sdk.feature_registry.FeatureFlag
import glance.sdk.feature_registry.FeatureRegistry

// Title view reads the same registry flag as the summary view.
internal suspend fun ReadTitleFeatureEnabled(adapter: SuspendStoreAdapter): Boolean =
    ((adapter.store as FeatureRegistry).summaryFlag as FeatureFlag).isEnabled()

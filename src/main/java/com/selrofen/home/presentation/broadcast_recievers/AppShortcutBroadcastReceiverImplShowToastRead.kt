package com.selrofen.home.presentation.broadcast_recievers

import glance.internal.sdk.commons.util.SuspendStoreAdapter
import glance.sdk.feature_registry.FeatureRegistry

/**
 * Reads the store on every call and returns the shortcut toast's text (null: none configured).
 */
internal suspend fun SuspendStoreAdapter<FeatureRegistry>.readFeatureFlagValue(): String? {
    return read { featureAddShortcutToastText.defaultValue }
}

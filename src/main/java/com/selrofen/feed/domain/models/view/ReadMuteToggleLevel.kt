/*
 * Returns the mute toggle level flag's integer value, passing null to intValue; a store that is
 * not a FeatureRegistry makes the cast throw.
 */
package com.selrofen.feed.domain.models.view

import glance.internal.sdk.commons.util.SuspendStoreAdapter
import glance.sdk.feature_registry.FeatureFlag
import glance.sdk.feature_registry.FeatureRegistry

internal suspend fun ReadMuteToggleLevel(adapter: SuspendStoreAdapter): Int =
    ((adapter.store as FeatureRegistry).muteToggleLevelFlag as FeatureFlag).intValue(null)

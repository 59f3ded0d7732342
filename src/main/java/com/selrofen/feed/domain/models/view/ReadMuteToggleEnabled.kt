/*
 * Returns whether the registry's mute toggle flag is enabled; a store that is not a
 * FeatureRegistry makes the cast throw.
 */
package com.selrofen.feed.domain.models.view

import glance.internal.sdk.commons.util.SuspendStoreAdapter
import glance.sdk.feature_registry.FeatureFlag
import glance.sdk.feature_registry.FeatureRegistry

internal suspend fun ReadMuteToggleEnabled(adapter: SuspendStoreAdapter): Boolean =
    ((adapter.store as FeatureRegistry).muteToggleEnabledFlag as FeatureFlag).isEnabled()

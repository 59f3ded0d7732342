package com.selrofen.home.dialog.viewmodel

import glance.sdk.feature_registry.FeatureValue

/**
 * Each call overwrites whatever value this registry key held before.
 */
internal fun Type2ToType4FeatureHolder.setT2T4NudgeShown(shown: Boolean) {
    featureRegistry.value.put("glance.t2t4.nudge.shown", FeatureValue.of(shown))
}

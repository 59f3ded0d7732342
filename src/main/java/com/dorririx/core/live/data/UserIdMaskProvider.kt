package com.dorririx.core.live.data

import com.dorririx.core.feature_registry.di.FeatureRegistriesComponent
import com.dorririx.core.feature_registry.di.FeatureRegistriesComponentHolder
import com.dorririx.dorririx_core_live.datalayer.models.UserIdMask

class UserIdMaskProvider: () -> UserIdMask? {
    /**
     * Reads the registry on each call, so a feature change takes effect on the next invoke.
     * Returns null rather than a mask when no key applies.
     */
    override fun invoke(): UserIdMask? {
        val registry = (FeatureRegistriesComponentHolder.get() as FeatureRegistriesComponent).liveFeatureRegistry2Provider.get()
        /* The key is used only when the feature is enabled and its value is not -1. */
        val keyedFeatureValue =
            if (registry.enableKProvider.isEnabled && registry.kProviderKey.value() != -1) registry.kProviderKey.value() else null

        return UserIdMask(keyedFeatureValue ?: return null)
    }
}

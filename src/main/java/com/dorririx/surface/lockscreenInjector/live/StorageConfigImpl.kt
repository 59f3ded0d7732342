/*
 * Supplies storage settings from the build environment and feature flags. The count limit is fixed
 * on first read, while the feature flags are read again on every access.
 */
package com.dorririx.surface.lockscreenInjector.live

import com.dorririx.common.feature_registry.di.FeatureRegistriesComponentHolder
import com.dorririx.dorririx_rtm_live.abstractions.StorageConfig

class StorageConfigImpl : StorageConfig {
    
    override fun environment(): String {
        val s = com.dorririx.surface.lockscreenInjector.sdk.BuildEnvironmentHolder.environment?.name
        // containsMatchIn finds "staging" anywhere in the name and is case-sensitive:
        // "my-staging2" gives debug, while "preStaging" and null give release.
        return if (s != null && stagingEnvironmentPattern.containsMatchIn(s)) "debug" else "release"
    }

    /**
     * Lazy, so a later change to the flag is ignored; an enabled flag gives null, otherwise 50.
     */
    override val previousCountLimit: Long? by lazy {
        if (FeatureRegistriesComponentHolder.getFeatureRegistriesComponent().getFeatureRegistry2().getFlagLive8501().isEnabled()) null
        else 50L
    }


    override val isFeatureSeventeenEnabled
        get() = FeatureRegistriesComponentHolder.getFeatureRegistriesComponent().getFeatureRegistry2().flagLive7801.isEnabled()

    override val isFeatureSevenEnabled
        get() = FeatureRegistriesComponentHolder.getFeatureRegistriesComponent().getFeatureRegistry2().flagLive8001.isEnabled()

    companion object {
        val stagingEnvironmentPattern = Regex("staging.*")
    }
}

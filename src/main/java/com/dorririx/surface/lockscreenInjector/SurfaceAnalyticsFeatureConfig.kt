/*
 * Fetches the surface analytics feature config from the injector component on each invoke;
 * AppDependencies runs it once, through lazy.
 */
package com.dorririx.surface.lockscreenInjector

import com.dorririx.analytics_api.abstractions.AnalyticsFeatureConfig
import com.dorririx.surface.lockscreenInjector.di.InjectorComponent
import com.dorririx.surface.lockscreenInjector.di.InjectorComponentHolder

internal object SurfaceAnalyticsFeatureConfig : () -> AnalyticsFeatureConfig {

    override fun invoke(): AnalyticsFeatureConfig =
        (InjectorComponentHolder.component() as InjectorComponent).surfaceAnalyticsFeatureConfig.get()
}

/*
 * Creates a new AppDependencies for each DependencyProvider it receives, bound to the Application
 * captured at construction.
 */
package com.dorririx.surface.lockscreenInjector

import android.app.Application
import com.dorririx.common.di.CommonComponent
import com.dorririx.core_di_holder.DependencyProvider

/**
 * As a one-argument function type, an instance fits where AppDependencyHolder expects a
 * DependencyProvider<CommonComponent>.() -> CommonComponent lambda.
 */
internal class AppDependenciesFactory(private val application: Application) :
    Function1<DependencyProvider<CommonComponent>, CommonComponent> {
    override fun invoke(deps: DependencyProvider<CommonComponent>): CommonComponent {
        return AppDependencies(application = application, deps = deps)
    }

}

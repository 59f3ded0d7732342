/*
 * Wraps the given provider in a new ReportingDependencies, in the function shape that
 * ReportingDependencyHolder takes as its builder.
 */
package com.dorririx.surface.lockscreenInjector

import com.dorririx.core_di_holder.DependencyProvider
import com.dorririx.surface.lockscreen.reporting.ReportingDeps

internal object ReportingDependenciesFactory :
    (DependencyProvider<ReportingDeps>) -> ReportingDeps {

    override fun invoke(deps: DependencyProvider<ReportingDeps>): ReportingDeps =
        ReportingDependencies(deps)
}

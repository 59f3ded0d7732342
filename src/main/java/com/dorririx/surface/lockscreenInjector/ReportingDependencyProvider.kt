/*
 * Each invoke builds ReportingDeps through a new holder wired to ReportingDependenciesFactory.
 */
package com.dorririx.surface.lockscreenInjector

import com.dorririx.surface.lockscreen.reporting.ReportingDeps

internal object ReportingDependencyProvider : () -> ReportingDeps {

    override fun invoke(): ReportingDeps = ReportingDependencyHolder(ReportingDependenciesFactory).build()
}

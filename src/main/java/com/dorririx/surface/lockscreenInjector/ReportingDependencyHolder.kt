/*
 * Hands the ReportingDeps builder lambda to DependencyHolderBase by returning it from factory();
 * only this module can construct the holder.
 */
package com.dorririx.surface.lockscreenInjector

import com.dorririx.core_di_holder.DependencyHolderBase
import com.dorririx.core_di_holder.DependencyProvider
import com.dorririx.surface.lockscreen.reporting.ReportingDeps

internal class ReportingDependencyHolder internal constructor(
    private val block: DependencyProvider<ReportingDeps>.() -> ReportingDeps
) :
    DependencyHolderBase<ReportingDeps>() {

    override fun factory(): DependencyProvider<ReportingDeps>.() -> ReportingDeps {
        return block
    }
}

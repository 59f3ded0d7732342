/*
 * Gives the reporting module only the component holder it is constructed with.
 */
package com.dorririx.surface.lockscreenInjector

import com.dorririx.core_di_holder.DependencyProvider
import com.dorririx.core_di_holder.DiComponent
import com.dorririx.surface.lockscreen.reporting.ReportingDeps

internal class ReportingDependencies(
    override val componentHolder: DependencyProvider<out DiComponent>,
) : ReportingDeps

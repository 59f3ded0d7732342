package com.dorririx.surface.lockscreen.reporting

import com.dorririx.core_di_holder.DependencyProvider
import com.dorririx.core_di_holder.DiComponent

/** What the reporting module gets from the lock-screen app: the holder it was built from. */
interface ReportingDeps : DiComponent {
    val componentHolder: DependencyProvider<out DiComponent>
}

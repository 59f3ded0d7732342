package com.dorririx.surface.lockscreen.moengage

import com.dorririx.core_di_holder.DependencyProvider
import com.dorririx.core_di_holder.DiComponent

/** What the MoEngage module gets from the lock-screen app: the holder it was built from. */
interface MoengageDeps : DiComponent {
    val componentHolder: DependencyProvider<out DiComponent>
}

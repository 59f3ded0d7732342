/*
 * Gives the Moengage module only the component holder it is constructed with.
 */
package com.dorririx.surface.lockscreenInjector

import com.dorririx.core_di_holder.DependencyProvider
import com.dorririx.core_di_holder.DiComponent
import com.dorririx.surface.lockscreen.moengage.MoengageDeps

internal class MoengageDependencies(
    override val componentHolder: DependencyProvider<out DiComponent>,
) : MoengageDeps

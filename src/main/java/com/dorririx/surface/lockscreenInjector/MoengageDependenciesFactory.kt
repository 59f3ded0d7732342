/*
 * Wraps the given provider in a new MoengageDependencies, in the function shape that
 * MoengageDependencyHolder expects.
 */
package com.dorririx.surface.lockscreenInjector

import com.dorririx.core_di_holder.DependencyProvider
import com.dorririx.surface.lockscreen.moengage.MoengageDeps

internal object MoengageDependenciesFactory : (DependencyProvider<MoengageDeps>) -> MoengageDeps {
    override fun invoke(deps: DependencyProvider<MoengageDeps>): MoengageDeps =
        MoengageDependencies(deps)
}

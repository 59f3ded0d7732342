/*
 * Each invoke builds MoengageDeps through a new holder wired to MoengageDependenciesFactory.
 */
package com.dorririx.surface.lockscreenInjector

import com.dorririx.surface.lockscreen.moengage.MoengageDeps

internal object MoengageDependencyProvider : () -> MoengageDeps {

    override fun invoke(): MoengageDeps = MoengageDependencyHolder(MoengageDependenciesFactory).build()
}

/*
 * Hands the MoengageDeps builder lambda to DependencyHolderBase by returning it from factory();
 * only this module can construct the holder.
 */
package com.dorririx.surface.lockscreenInjector

import com.dorririx.core_di_holder.DependencyHolderBase
import com.dorririx.core_di_holder.DependencyProvider
import com.dorririx.surface.lockscreen.moengage.MoengageDeps

internal class MoengageDependencyHolder internal constructor(
    private val block: DependencyProvider<MoengageDeps>.() -> MoengageDeps
) :
    DependencyHolderBase<MoengageDeps>() {

    override fun factory(): DependencyProvider<MoengageDeps>.() -> MoengageDeps {
        return block
    }
}

/*
 * Hands a builder lambda to DependencyHolderBase by returning it from factory(); only this module
 * can construct the holder.
 */
package com.dorririx.surface.lockscreenInjector

import com.dorririx.common.di.CommonComponent
import com.dorririx.core_di_holder.DependencyHolderBase
import com.dorririx.core_di_holder.DependencyProvider

class AppDependencyHolder internal constructor(private val block: DependencyProvider<CommonComponent>.() -> CommonComponent) :
    DependencyHolderBase<CommonComponent>() {

    override fun factory(): DependencyProvider<CommonComponent>.() -> CommonComponent {
        return block
    }
}

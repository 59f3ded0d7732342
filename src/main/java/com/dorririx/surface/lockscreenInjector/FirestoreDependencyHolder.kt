/*
 * Hands the FireStoreDependencies builder lambda to DependencyHolderBase through factory(); its
 * class and constructor are both limited to this module.
 */
package com.dorririx.surface.lockscreenInjector

import com.dorririx.core_di_holder.DependencyHolderBase
import com.dorririx.core_di_holder.DependencyProvider
import com.dorririx.dorririx_firestore_imp.di.FireStoreDependencies

internal class FirestoreDependencyHolder internal constructor(
    private val block: DependencyProvider<FireStoreDependencies>.() -> FireStoreDependencies
) :
    DependencyHolderBase<FireStoreDependencies>() {

    override fun factory(): DependencyProvider<FireStoreDependencies>.() -> FireStoreDependencies {
        return block
    }
}

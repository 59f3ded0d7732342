/*
 * Wraps the given provider in a new FirestoreDependencies. Its plain function type lets it serve
 * as the receiver lambda that FirestoreDependencyHolder takes.
 */
package com.dorririx.surface.lockscreenInjector

import com.dorririx.core_di_holder.DependencyProvider
import com.dorririx.dorririx_firestore_imp.di.FireStoreDependencies

internal object FirestoreDependenciesFactory : (DependencyProvider<FireStoreDependencies>) -> FireStoreDependencies {
    override fun invoke(deps: DependencyProvider<FireStoreDependencies>): FireStoreDependencies =
        FirestoreDependencies(deps)
}

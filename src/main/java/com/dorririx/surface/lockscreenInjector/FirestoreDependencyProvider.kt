/*
 * Each invoke builds FireStoreDependencies through a new FirestoreDependencyHolder wired to
 * FirestoreDependenciesFactory.
 */
package com.dorririx.surface.lockscreenInjector

import com.dorririx.dorririx_firestore_imp.di.FireStoreDependencies

internal object FirestoreDependencyProvider : () -> FireStoreDependencies {

    override fun invoke(): FireStoreDependencies = FirestoreDependencyHolder(FirestoreDependenciesFactory).build()
}

/*
 * Holds the delegate that lazily builds the FireStore Dagger component from its dependencies and
 * caches it in FireStoreComponent.instance.
 */
package com.dorririx.dorririx_firestore_imp.di

import com.dorririx.core_di_holder.ComponentDelegate

object FireStoreLiveComponentHolder {

    val componentHolderDelegate: ComponentDelegate<Any, FireStoreDependencies, FireStoreComponent> =  ComponentDelegate<Any,
            FireStoreDependencies, FireStoreComponent> { dependencies: FireStoreDependencies ->
            if (FireStoreComponent.instance == null) {
                FireStoreComponent.instance = DaggerFireStoreComponent
                    .builder()
                    .fireStoreModule(FireStoreModule(dependencies))
                    .fireStoreDependencies(dependencies)
                    .build()
            }
            // Every later call returns the first component built, whatever dependencies it is
            // given.
            FireStoreComponent.instance!!
    }
}

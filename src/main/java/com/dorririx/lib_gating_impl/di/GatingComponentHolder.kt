/*
 * Lazily creates the gating Dagger component from the given dependencies.
 */
package com.dorririx.lib_gating_impl.di

import com.dorririx.core_di_holder.ComponentDelegate

object GatingComponentHolder {
    /**
     * Later calls return the cached GatingComponentHolderApi.instance and ignore their
     * dependencies argument.
     */
    val delegate: ComponentDelegate<Any, GatingComponent, GatingComponentHolderApi> = ComponentDelegate{ dependencies ->

        // The component is built once and reused afterwards
        if (GatingComponentHolderApi.instance == null) {
            GatingComponentHolderApi.instance = DaggerGatingComponent.builder().dependencies(dependencies).build()
        }
        GatingComponentHolderApi.instance!!
    }
}

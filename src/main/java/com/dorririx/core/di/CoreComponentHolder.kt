/*
 * Holds the core DI delegate, which reuses CoreComponent.instance or builds one from the given
 * dependencies.
 */
package com.dorririx.core.di

import com.dorririx.core_di_holder.ComponentHolderDelegate

object CoreComponentHolder {

    val CoreDelegate = ComponentHolderDelegate<Any, CoreDependencies, CoreComponent>({
        CoreComponent.instance ?: CoreComponent.initAndBuild(it)
    })
}

package com.dorririx.dorririx_core_live.di

import com.dorririx.core_di_holder.ComponentDelegate

/** The live core's holder: the host sets its dependencies at start; the component is built once, on first use. */
object CoreLiveComponentHolder {
    val componentHolderDelegate =
        ComponentDelegate<Any, CoreLiveDependencies, CoreLiveComponent>(com.dorririx.dorririx_core_live.di.componentHolderDelegate)

    fun get(): CoreLiveComponent = componentHolderDelegate.get()
}

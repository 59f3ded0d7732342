/*
 * Builds the resource component through a ComponentHolderDelegate and keeps it in a volatile
 * field; all three accessors return the delegate's result typed as Any.
 */
package com.dorririx.lib_common.di

import android.content.Context
import com.dorririx.core_di_holder.ComponentHolderDelegate
import com.dorririx.lib_common.resourceProvider.ResourceProvider

/** The start sets the delegate's dependency (the application context); the component is built once. */
object ResourceProviderComponentHolder {
    @Volatile
    private var component: ResourceProviderComponent? = null

    val delegate = ComponentHolderDelegate<Any, Context, ResourceProviderComponent>({
        // If a component is already cached it is returned and the context passed this time goes
        // unused.
        component ?: ResourceProviderComponent(ResourceProvider(it)).also { built -> component = built }
    })

    @JvmStatic
    fun component(): Any = delegate.get()

    @JvmStatic
    fun get(): Any = component()

    @JvmStatic
    fun getResourceProviderComponent(): Any = component()
}

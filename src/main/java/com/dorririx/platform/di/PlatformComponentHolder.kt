/*
 * Caches a PlatformComponent: the factory given to the delegate returns the stored one, or builds
 * it from the Application and stores it.
 */
package com.dorririx.platform.di

import android.app.Application
import com.dorririx.core_di_holder.ComponentHolderDelegate

object PlatformComponentHolder {
    @Volatile
    private var component: PlatformComponent? = null

    val holder = ComponentHolderDelegate<Any, Application, PlatformComponent>({
        component ?: PlatformComponent(it).also { built -> component = built }
    })

    @JvmStatic
    fun get(): Any = holder.get()

    @JvmStatic
    fun getComponent(): PlatformComponent = holder.get()
}

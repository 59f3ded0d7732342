/*
 * Holds the one ResourceProvider it was built with; both accessors return that same instance, so
 * callers of either share it.
 */
package com.dorririx.lib_common.di

import com.dorririx.core_di_holder.DiComponent
import com.dorririx.lib_common.resourceProvider.ResourceProvider

/** Hands out the app-wide [ResourceProvider]. */
class ResourceProviderComponent(private val resourceProvider: ResourceProvider) : DiComponent {
    fun resourceProvider(): ResourceProvider = resourceProvider

    fun getStringProvider(): ResourceProvider = resourceProvider
}

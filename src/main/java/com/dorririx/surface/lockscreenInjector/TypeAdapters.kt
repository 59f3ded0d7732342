/*
 * Fetches the type adapter pairs from the platform component on each invoke; AppDependencies runs
 * it once, through lazy, and caches the list.
 */
package com.dorririx.surface.lockscreenInjector

import android.util.Pair
import com.dorririx.platform.di.PlatformComponent
import com.dorririx.platform.di.PlatformComponentHolder
import java.lang.reflect.Type

internal object TypeAdapters : () -> List<Pair<Type, Any>> {

    override fun invoke(): List<Pair<Type, Any>> =
        (PlatformComponentHolder.component() as PlatformComponent).typeAdapters.get()
}

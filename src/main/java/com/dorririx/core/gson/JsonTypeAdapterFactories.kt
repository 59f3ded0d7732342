package com.dorririx.core.gson

import com.google.gson.TypeAdapterFactory
import com.dorririx.core.di.CoreComponentHolder

internal object JsonTypeAdapterFactories : () -> List<TypeAdapterFactory> {
    /**
     * Throws if the core dependencies are unset when invoked.
     */
    override fun invoke() = CoreComponentHolder.CoreDelegate.dependencyProvider!!.invoke().typeAdapterFactories()
}

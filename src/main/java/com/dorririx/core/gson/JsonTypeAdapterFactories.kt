package com.dorririx.core.gson

import com.google.gson.TypeAdapterFactory
import com.dorririx.core.di.CoreComponentHolder

internal object JsonTypeAdapterFactories : () -> List<TypeAdapterFactory> {
    /**
     * Throws if coreDelegate is unset when invoked.
     */
    override fun invoke() = CoreComponentHolder.delegates.coreDelegate!!.invoke().typeAdapterFactories()
}

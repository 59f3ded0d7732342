package com.dorririx.core.gson

import android.util.Pair
import com.dorririx.core.di.CoreComponentHolder
import java.lang.reflect.Type

internal object JsonTypeAdapters : () -> List<Pair<Type, Any>> {
    /**
     * Throws if the core dependencies are unset when invoked.
     */
    override fun invoke() = CoreComponentHolder.CoreDelegate.dependencyProvider!!.invoke().typeAdapters()
}

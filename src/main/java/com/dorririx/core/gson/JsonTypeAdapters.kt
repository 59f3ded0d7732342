package com.dorririx.core.gson

import android.util.Pair
import com.dorririx.core.di.CoreComponentHolder
import java.lang.reflect.Type

internal object JsonTypeAdapters : () -> List<Pair<Type, Any>> {
    /**
     * Throws if coreDelegate is unset when invoked.
     */
    override fun invoke() = CoreComponentHolder.delegates.coreDelegate!!.invoke().typeAdapters()
}

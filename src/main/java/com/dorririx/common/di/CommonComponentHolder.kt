/*
 * Builds the common component once; later builds return the first one, ignoring the dependencies
 * they pass.
 */
package com.dorririx.common.di

import com.dorririx.core_di_holder.ComponentHolderDelegate

object CommonComponentHolder {
    @Volatile
    private var component: CommonComponent? = null

    val holder = ComponentHolderDelegate<Any, CommonDependencies, CommonComponent>({
        component ?: CommonComponent(it).also { built -> component = built }
    })
}

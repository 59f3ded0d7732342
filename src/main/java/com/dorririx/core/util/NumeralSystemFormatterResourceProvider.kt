/*
 * A private function object that, on every invocation, fetches the resource-provider component
 * from its holder, casts it, and returns its resource provider.
 */
package com.dorririx.core.util

import com.dorririx.lib_common.di.ResourceProviderComponent
import com.dorririx.lib_common.di.ResourceProviderComponentHolder
import com.dorririx.lib_common.resourceProvider.ResourceProvider

private object NumeralSystemFormatterResourceProvider: () -> ResourceProvider {

    override fun invoke(): ResourceProvider {
        return (ResourceProviderComponentHolder.component() as ResourceProviderComponent).resourceProvider()
    }

}

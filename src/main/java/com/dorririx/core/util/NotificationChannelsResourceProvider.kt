/*
 * A private function object that, on every invocation, fetches the resource-provider component
 * from its holder and returns that component's resource provider.
 */
package com.dorririx.core.util

import com.dorririx.lib_common.di.ResourceProviderComponent
import com.dorririx.lib_common.di.ResourceProviderComponentHolder
import com.dorririx.lib_common.resourceProvider.ResourceProvider

private object NotificationChannelsResourceProvider: () -> ResourceProvider {

    override fun invoke(): ResourceProvider {
        // The cast throws ClassCastException if the holder's component is not a
        // ResourceProviderComponent.
        return (ResourceProviderComponentHolder.component() as ResourceProviderComponent).resourceProvider()
    }

}

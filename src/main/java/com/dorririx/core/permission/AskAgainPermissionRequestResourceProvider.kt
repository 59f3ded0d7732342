/*
 * Each call returns the ResourceProvider from the shared component, after casting the holder's
 * component to ResourceProviderComponent.
 */
package com.dorririx.core.permission

import com.dorririx.lib_common.di.ResourceProviderComponent
import com.dorririx.lib_common.di.ResourceProviderComponentHolder
import com.dorririx.lib_common.resourceProvider.ResourceProvider

object AskAgainPermissionRequestResourceProvider : () -> ResourceProvider {

    override fun invoke(): ResourceProvider {
        return (ResourceProviderComponentHolder.component() as ResourceProviderComponent).resourceProvider()
    }
}

/*
 * Asks RTMDependencyFactory for a data source built with the CompleteFirestoreImpl strategy.
 * LiveDependencies exposes the result as rtmClientDataSource.
 */
package com.dorririx.surface.lockscreenInjector

import com.dorririx.dorririx_core_live.abstractions.abstractdatasource.AbstractDataSource
import com.dorririx.surface.lockscreenInjector.live.RTMDependencyFactory
import com.dorririx.surface.lockscreenInjector.live.RTMStrategy

internal object RtmClientDataSourceProvider : () -> AbstractDataSource {
    override fun invoke(): AbstractDataSource {
        return RTMDependencyFactory.getDataSource(RTMStrategy.CompleteFirestoreImpl)
    }
}

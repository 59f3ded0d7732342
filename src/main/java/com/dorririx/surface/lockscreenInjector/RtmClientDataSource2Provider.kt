/*
 * Asks RTMDependencyFactory for a data source built with the CompleteRTMDummyImpl strategy.
 * LiveDependencies exposes the result as rtmClientDataSource2.
 */
package com.dorririx.surface.lockscreenInjector

import com.dorririx.dorririx_core_live.abstractions.abstractdatasource.AbstractDataSource
import com.dorririx.surface.lockscreenInjector.live.RTMDependencyFactory
import com.dorririx.surface.lockscreenInjector.live.RTMStrategy

internal object RtmClientDataSource2Provider : () -> AbstractDataSource {
    override fun invoke(): AbstractDataSource {
        return RTMDependencyFactory.getDataSource(RTMStrategy.CompleteRTMDummyImpl)
    }
}

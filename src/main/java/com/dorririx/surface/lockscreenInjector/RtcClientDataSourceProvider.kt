/*
 * Returns a new RtcClientDataSource on each invoke; LiveDependencies caches the first one as
 * rtcClientDataSource.
 */
package com.dorririx.surface.lockscreenInjector

import com.dorririx.dorririx_core_live.abstractions.abstractdatasource.RtcDataSource
import com.dorririx.surface.lockscreen.live.RtcClientDataSource

internal object RtcClientDataSourceProvider : () -> RtcDataSource {
    override fun invoke(): RtcDataSource {
        return RtcClientDataSource()
    }
}

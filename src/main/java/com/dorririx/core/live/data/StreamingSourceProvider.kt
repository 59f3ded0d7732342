/*
 * Function object that hands back the same IRtcDataSource it was built with on every call.
 */
package com.dorririx.core.live.data

import com.dorririx.dorririx_core_live.abstractions.abstractdatasource.IRtcDataSource

class StreamingSourceProvider(private val iRtcDataSource: IRtcDataSource) : () ->
IRtcDataSource {
    override fun invoke(): IRtcDataSource = iRtcDataSource
}

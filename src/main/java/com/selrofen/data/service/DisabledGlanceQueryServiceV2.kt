/*
 * Holds a render library and creates one GlanceApiService lazily on first use.
 */
package com.selrofen.data.service

import com.selrofen.data.renderlib.RenderLib

internal class DisabledGlanceQueryServiceV2(
    private val renderLibManager: RenderLib,
) {

    val apiService by lazy { GlanceApiService() }

}

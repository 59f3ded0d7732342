package com.dorririx.lib_vibe_common_api.abstraction

import com.dorririx.lib_common.ApiResult
import com.dorririx.lib_vibe_common_api.abstraction.interactions.Interaction

/** A view that follows a load: it is told each state of it. */
interface LifecycleAware {
    fun onLoadStateChanged(state: ApiResult<out Interaction?>)
}

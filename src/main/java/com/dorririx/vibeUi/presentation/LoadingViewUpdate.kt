/*
 * Ignores the view it receives and acts on the captured loading view: only if that view is
 * LifecycleAware does it observe the captured loading result, otherwise the call does nothing.
 */
package com.dorririx.vibeUi.presentation

import android.view.View
import com.dorririx.lib_common.ApiResult
import com.dorririx.lib_vibe_common_api.abstraction.LifecycleAware
import com.dorririx.lib_vibe_common_api.abstraction.interactions.LoadingInteraction

internal class LoadingViewUpdate(
    private val loadingView: View,
    private val loadingStates: ApiResult<LoadingInteraction>
) : Function1<View, Unit> {
    override operator fun invoke(view: View) {
        (loadingView as? LifecycleAware)?.observe(loadingStates)
    }
}

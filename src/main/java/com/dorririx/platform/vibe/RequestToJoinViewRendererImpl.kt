/*
 * Adapts a RequestJoinCustomView to the RequestToJoinViewRenderer lifecycle. getView builds a
 * fresh view padded 12dp top and bottom, and onDestroy detaches it. onResume passes vibeData to
 * the current view, starts its listeners, then suspends while copying its strip-visibility values
 * into a lazily created flow exposed as requestStripShown.
 */
package com.dorririx.platform.vibe

import android.content.Context
import android.view.ViewGroup
import com.dorririx.common.utils.DimenUtils
import com.dorririx.lib_vibe_common_api.abstraction.RequestToJoinViewRenderer
import com.dorririx.lib_vibe_common_api.data.RequestToJoinData
import com.dorririx.platform.live.page.presentation.liveviews.RequestJoinCustomView
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RequestToJoinViewRendererImpl(val vibeData: RequestToJoinData) : RequestToJoinViewRenderer, KoinComponent {
    private val contextLazy = inject<Context>()
    private var requestJoinView: RequestJoinCustomView? = null
    /**
     * Starts at false and is created on first access, so callers get the same flow object even
     * before any view exists.
     */
    private val requestStripShownLazy = lazy { MutableStateFlow(false) }
    override suspend fun onResume() {
        requestJoinView?.activityBoardState(vibeData)
        requestJoinView?.listenToActivityEventBus()
        requestJoinView?.registerReconnectionEvent()
        // Mirror the view's strip visibility into this renderer's flow
        requestJoinView?.requestStripShown?.collect {
            requestStripShownLazy.value.value = it
        }
    }

    override val requestStripShown: MutableStateFlow<Boolean>
        get() = requestStripShownLazy.value

    override fun getView(): RequestJoinCustomView {
        // Stops the previous view's reconnect job before replacing it, though the old view stays
        // attached to any parent.
        requestJoinView?.cancelReconnectJob()
        requestJoinView = RequestJoinCustomView(contextLazy.value)
        requestJoinView?.setPadding(
            0,
            DimenUtils.dpToPxWithContext(contextLazy.value, 12),
            0,
            DimenUtils.dpToPxWithContext(contextLazy.value, 12)
        )
        return requestJoinView!!
    }

    override fun onDestroy() {
        (requestJoinView?.parent as? ViewGroup)?.removeView(requestJoinView)
        // Clearing the field turns later onResume and onPause calls into no-ops until getView runs
        // again.
        requestJoinView = null
    }

    override fun onPause() {
        requestJoinView?.cancelReconnectJob()
    }
}

/*
 * Shows the loading, retry and content-notice states for a navigation widget list, and sends its
 * button taps to a listener as feed actions. The layout is inflated once in init, so every later
 * call depends on that binding. bindLoadStates maps a paging LoadState onto one of these: the
 * restricted-content notice, the live error screen, or the generic spinner and retry group. It
 * also tells the caller whether loading has finished. setWidgetConfig and onLoadStateChanged take
 * a simpler path that only toggles the spinner and retry group. Each path ends by posting a
 * relayout of the animation view.
 */
package com.dorririx.platform.navigation.presentation.recycleview.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.paging.LoadState
import com.dorririx.common.extentions.gone
import com.dorririx.common.extentions.visible
import com.dorririx.common.listener.Listener
import com.dorririx.common.listener.ListenerCallback
import com.dorririx.lib_common.ApiResult
import com.dorririx.lib_common.resourceProvider.ResourceProvider
import com.dorririx.lib_vibe_common_api.abstraction.LifecycleAware
import com.dorririx.lib_vibe_common_api.abstraction.interactions.Interaction
import com.dorririx.platform.R
import com.dorririx.platform.base.widget.WidgetLifecycle
import com.dorririx.platform.base.widget.WidgetView
import com.dorririx.platform.databinding.NavigationLoadingBinding
import com.dorririx.platform.navigation.data.datasource.EmptyResponseException
import com.dorririx.platform.navigation.data.datasource.RestrictedContentException
import com.dorririx.platform.navigation.data.widgetconfig.WidgetConfig
import com.dorririx.platform.navigation.data.widgetconfig.WidgetConfigState

class NavigationLoadingWidgetView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs),
    WidgetView, LifecycleAware {
    /**
     * Assigned in init before any click handler or bind call can run.
     */
    private lateinit var binding: NavigationLoadingBinding
    /**
     * Taps that arrive before a listener is set are dropped, because every handler uses a safe
     * call.
     */
    var listener: ListenerCallback? = null

    /**
     * Built on first use, so it is only created when bindLoadStates needs the fallback error
     * message.
     */
    private val resourceProvider: ResourceProvider by lazy { ResourceProvider(context) }

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // Inflated without attaching, then added by hand, so the returned view can be passed
        // straight to bind.
        LayoutInflater.from(getContext())
            .inflate(R.layout.navigation_loading_view, this, false).also {
                addView(it)
                binding = NavigationLoadingBinding.bind(it)
                // The generic retry button and the live refresh button both send ACTION_RETRY.
                binding.retryCta.setOnClickListener {
                    listener?.performFeedAction(
                        action = ListenerConstants.ACTION_RETRY,
                        from = ListenerConstants.FROM_NAVIGATION_WIDGET,
                    )
                }

                binding.viewFeedNotAvailable.tvGoToLive.setOnClickListener {
                    listener?.performFeedAction(
                        action = ListenerConstants.ACTION_CUSTOM_OPEN_LIVE_TAB,
                        from = ListenerConstants.FROM_NAVIGATION_WIDGET,
                    )
                }

                binding.viewLiveGscError.tvRefreshLive.setOnClickListener {
                    listener?.performFeedAction(
                        action = ListenerConstants.ACTION_RETRY,
                        from = ListenerConstants.FROM_NAVIGATION_WIDGET,
                    )
                }

                binding.viewLiveNotAvailable.tvClose.setOnClickListener {
                    listener?.performFeedAction(
                        action = ListenerConstants.ACTION_CLOSE,
                        from = ListenerConstants.FROM_NAVIGATION_WIDGET,
                    )
                }
            }
    }

    // Type 1 shows the feed notice, type 2 the live notice; other types leave both as they are.
    private fun setRestrictedContentVisibility(exception: RestrictedContentException) {
        when (exception.type) {
            1 -> {
                binding.viewFeedNotAvailable.layoutFeedNotAvailable.visible()
                binding.viewLiveNotAvailable.layoutLiveNotAvailable.gone()
            }

            2 -> {
                binding.viewFeedNotAvailable.layoutFeedNotAvailable.gone()
                binding.viewLiveNotAvailable.layoutLiveNotAvailable.visible()
            }

            else -> {
            }
        }
    }

    /** Results other than Error and Loading leave the current state alone. */
    override fun onLoadStateChanged(state: ApiResult<out Interaction?>) {
        // Errors are wrapped as LoadState.Error and so show the retry group, but the restricted
        // and empty-response checks in bindLoadStates are not applied on this path.
        if (state is ApiResult.Error) {
            setWidgetConfig(
                WidgetConfig(
                    loadState = LoadState.Error(state.error),
                ),
            )
        } else if (state is ApiResult.Loading) {
            setWidgetConfig(
                WidgetConfig(
                    loadState = LoadState.Loading,
                ),
            )
        }
    }

    override fun setListener(listener: Listener) {
        // Throws ClassCastException if the given Listener is not a ListenerCallback.
        this.listener = listener as ListenerCallback
    }

    override fun getWidgetLifecycle(): WidgetLifecycle? = null

    fun bindLoadStates(
        combinedLoadStates: LoadState,
        onLoadingStateChange: (Boolean) -> Unit,
    ) {
        // For NotLoading the callback gets true and this view hides. Loading and Error pass false
        // and keep the view visible.
        val isNotLoading = combinedLoadStates is LoadState.NotLoading
        onLoadingStateChange(isNotLoading)
        this.isVisible = isNotLoading.not()

        // A restricted-content error takes priority: it shows the matching notice, hides
        // everything else and returns before the generic reset below.
        if (combinedLoadStates is LoadState.Error && combinedLoadStates.error is RestrictedContentException) {
            setRestrictedContentVisibility(
                (combinedLoadStates as LoadState.Error).error as RestrictedContentException,
            )
            binding.viewLiveGscError.layoutLiveGscError.gone()
            binding.lottieAnimView.gone()
            binding.loadingText.gone()
            binding.retyViewGroup.gone()
            // Posted so the animation view is laid out again after the current visibility changes
            // take effect.
            binding.lottieAnimView.post {
                binding.lottieAnimView.requestLayout()
                binding.lottieAnimView.invalidate()
            }
            return
        }

        // Empty responses of any type other than 1 fall through to the generic retry view, which
        // shows their message.
        if (combinedLoadStates is LoadState.Error && combinedLoadStates.error is EmptyResponseException) {
            val errorResponse = combinedLoadStates.error as EmptyResponseException
            // Type 1 shows only the live error screen
            if (errorResponse.type == 1) {
                binding.viewLiveGscError.layoutLiveGscError.visible()
                binding.viewFeedNotAvailable.layoutFeedNotAvailable.gone()
                binding.viewLiveNotAvailable.layoutLiveNotAvailable.gone()
                binding.lottieAnimView.gone()
                binding.loadingText.gone()
                binding.retyViewGroup.gone()
                binding.lottieAnimView.post {
                    binding.lottieAnimView.requestLayout()
                    binding.lottieAnimView.invalidate()
                }
                return
            }
        }

        // Clears any notice left from an earlier restricted or empty-response state before the
        // generic views are set.
        binding.viewLiveGscError.layoutLiveGscError.gone()
        binding.viewFeedNotAvailable.layoutFeedNotAvailable.gone()
        binding.viewLiveNotAvailable.layoutLiveNotAvailable.gone()

        binding.lottieAnimView.isVisible = combinedLoadStates is LoadState.Loading
        binding.loadingText.isVisible = combinedLoadStates is LoadState.Loading

        val isError = combinedLoadStates is LoadState.Error
        binding.retyViewGroup.isVisible = isError

        // Shows uiErrorMessage, or the generic fallback string when it is null. Other error types
        // keep whatever text was set before.
        if (combinedLoadStates is LoadState.Error && combinedLoadStates.error is EmptyResponseException) {
            val errorResponse = combinedLoadStates.error as EmptyResponseException
            val messageText =
                errorResponse.uiErrorMessage ?: resourceProvider.getString(R.string.oops_something_went_wrong)
            binding.errorMessage.text = messageText
        }

        binding.lottieAnimView.post {
            binding.lottieAnimView.requestLayout()
            binding.lottieAnimView.invalidate()
        }
    }

    override fun setWidgetConfig(widgetConfig: WidgetConfigState) {
        // Throws ClassCastException for any WidgetConfigState that is not a WidgetConfig.
        setWidgetConfig(widgetConfig as WidgetConfig)
    }

    fun setWidgetConfig(widgetConfig: WidgetConfig) {
        // Always shows the view, even for NotLoading, unlike bindLoadStates. Notice and live-error
        // layouts are left as they were.
        this.isVisible = true
        val loadState = widgetConfig.loadState
        val isLoading = loadState is LoadState.Loading
        binding.lottieAnimView.isVisible = isLoading
        binding.loadingText.isVisible = isLoading
        binding.retyViewGroup.isVisible = loadState is LoadState.Error

        binding.lottieAnimView.post {
            binding.lottieAnimView.requestLayout()
            binding.lottieAnimView.invalidate()
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}

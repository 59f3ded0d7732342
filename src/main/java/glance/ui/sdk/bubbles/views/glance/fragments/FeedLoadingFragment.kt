/*
 * Shows the feed's loading screen and, when the activity-scoped OnlineFeedViewModel posts an
 * error, either switches the feed to offline mode or replaces the spinner with error text and
 * retry/offline buttons. Two LiveData observers drive it: isFeedLoading toggles the loading group
 * and starts a timer and session id, and onErrorConfigShown swaps in the error group. Both
 * observers share loadingStartTime and loadingSessionId, so each LOADING_SCREEN_SHOWN event
 * carries the elapsed time and id of the load it closes. Injection happens in onCreate, before
 * onViewCreated first touches the view models that need the injected factory.
 */
package glance.ui.sdk.bubbles.views.glance.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider

import glance.internal.sdk.commons.SessionIdGenerator
import glance.internal.sdk.commons.connectivity.ConnectivityMonitor
import glance.internal.sdk.config.FeedDynamicText
import glance.internal.sdk.config.FeedScreenType
import glance.render.sdk.extensions.setTextOrGone
import glance.sdk.commons.BaseFragmentWithConstructor
import glance.sdk.feature_registry.FeatureRegistry
import glance.ui.sdk.LayoutIds
import glance.ui.sdk.RawIds
import glance.ui.sdk.bubbles.views.BubblesActivity
import glance.ui.sdk.bubbles.models.FeedUiMode
import glance.ui.sdk.bubbles.viewmodels.BubbleViewModel
import glance.ui.sdk.bubbles.viewmodels.OnlineFeedViewModel
import glance.ui.sdk.databinding.FragmentBubblesLoadingBinding
import glance.ui.sdk.extensions.showMessage
import glance.ui.sdk.utils.FeedTextSource

import javax.inject.Inject

class FeedLoadingFragment : BaseFragmentWithConstructor(
    LayoutIds.fragment_bubbles_loading
) {

    /**
     * Assigned in onCreateView, so binding must not be read before the view exists.
     */
    private lateinit var _binding: FragmentBubblesLoadingBinding
    internal val binding get() = _binding

    companion object {
        private const val KEY_IS_LOADED_ONCE = "FeedLoadingFragment"
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var sessionIdGenerator: SessionIdGenerator

    @Inject
    lateinit var textProvider: FeedTextSource

    @Inject
    lateinit var featureRegistry: FeatureRegistry

    @Inject
    lateinit var connectivity: ConnectivityMonitor

    /**
     * Read from the fragment arguments; it picks the retry path and decides whether an error also
     * reports LOADING_SCREEN_SHOWN.
     */
    private var isLoadedOnce = false
    private var loadingSessionId: String? = null
    internal var noInternetSessionId: String? = null

    internal val onlineViewModel: OnlineFeedViewModel by activityViewModels { viewModelFactory }
    internal val bubbleViewModel: BubbleViewModel by activityViewModels { viewModelFactory }
    /**
     * Restamped whenever loading starts and set to 0 once its event is sent.
     */
    private var loadingStartTime: Long = System.currentTimeMillis()

    /**
     * With hideRetry true, the retry button and both "or" views are hidden and cta1 goes on the
     * offline button; otherwise cta1 labels retry and cta2 labels offline.
     */
    private fun showErrorContent(t: FeedDynamicText, hideRetry: Boolean) {
        binding.errorTitle.setTextOrGone(t.title)
        // Show the network error animation
        binding.animationView.setAnimation(RawIds.network_animation)
        binding.errorSubtitle.setTextOrGone(t.subTitle)
        binding.buttonOr.isVisible = hideRetry.not()
        binding.buttonOrGradient.isVisible = hideRetry.not()
        binding.retryButton.isVisible = hideRetry.not()
        binding.errorSubtitle2.setTextOrGone(t.subTitle2)
        if (hideRetry) {
            binding.offlineButton.setTextOrGone(t.cta1)
        } else {
            binding.retryButton.setTextOrGone(t.cta1)
            binding.offlineButton.setTextOrGone(t.cta2)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, isLoadedOnce stays false.
        arguments?.let {
            isLoadedOnce = it.getBoolean(KEY_IS_LOADED_ONCE)
        }
        (requireActivity() as BubblesActivity).component.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBubblesLoadingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Detaches both observers registered in onViewCreated before the view is torn down.
        onlineViewModel.onErrorConfigShown.removeObservers(viewLifecycleOwner)
        onlineViewModel.isFeedLoading.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onlineViewModel.onErrorConfigShown.observe(viewLifecycleOwner) { errorType ->
            errorType?.let {
                // With auto-switch on, no error screen is drawn: a SEE_OFFLINE_FEED event goes out
                // under a fresh session id and the UI mode becomes OFFLINE.
                if (featureRegistry.onlineFeedAutoSwitchEnabled.isEnabled()) {
                    onlineViewModel.sendEngagementEvent(
                        sessionId = sessionIdGenerator.generateRandomId(),
                        feedSource = bubbleViewModel.currentFeedSource.value,
                        action = "SEE_OFFLINE_FEED",
                        v_ot = "Feed_offline_switch",
                        errorCode = it.errorCode
                    )
                    onlineViewModel.setFeedUiMode(FeedUiMode.OFFLINE)
                } else {
                    // A null text hides the error group, and the loading group below then stays
                    // visible.
                    val dynamicText = textProvider.getDynamicText(null, it.errorType)
                    binding.errorGroup.isVisible = dynamicText != null
                    dynamicText?.let { text ->
                        showErrorContent(text, textProvider.shouldHideRetry())
                        // Marking the hidden-retry state only after its content is drawn records
                        // that this variant was actually shown.
                        if (textProvider.shouldHideRetry()) {
                            textProvider.markRetryHiddenShown()
                        }
                    }
                    binding.loadingGroup.isVisible = binding.errorGroup.isVisible.not()
                    // Reports the failed load with its duration, e.g. a load stamped at 1000 ms
                    // that errors at 4000 ms gives timeTaken 3000.
                    if (!isLoadedOnce) {
                        onlineViewModel.sendEngagementEvent(
                            sessionId = loadingSessionId,
                            feedSource = bubbleViewModel.currentFeedSource.value,
                            action = "LOADING_SCREEN_SHOWN",
                            timeTaken = System.currentTimeMillis() - loadingStartTime,
                            errorType = when (it.errorType) {
                                // Error type codes map to fixed labels; any other code reports
                                // UNKNOWN_ERROR.
                                3 -> "NETWORK_ERROR"
                                1 -> "API_ERROR"
                                2 -> "CACHE_ERROR"
                                else -> "UNKNOWN_ERROR"
                            },
                            errorCode = it.errorCode,
                            v_ot = "Feed_error"
                        )
                    }
                    // Zeroed so the finished load is not timed again.
                    loadingStartTime = 0
                    // apply returns the generated id, so the same id is both stored in
                    // noInternetSessionId and sent with NO_INTERNET_SCREEN.
                    noInternetSessionId = sessionIdGenerator.generateRandomId().apply {
                        onlineViewModel.sendEngagementEvent(
                            sessionId = this,
                            feedSource = bubbleViewModel.currentFeedSource.value,
                            action = "NO_INTERNET_SCREEN",
                            errorCode = it.errorCode
                        )
                    }
                }
            }
        }

        onlineViewModel.isFeedLoading.observe(viewLifecycleOwner) {
            // A new load gets a fresh start time and session id, hides any earlier error, and
            // fills the progress texts from the LOADING screen text.
            if (it.isLoading) {
                loadingStartTime = System.currentTimeMillis()
                loadingSessionId = sessionIdGenerator.generateRandomId()
                binding.errorGroup.isVisible = false

                val dynamicText = textProvider.getDynamicText(FeedScreenType.LOADING, null)
                binding.progressTitle.setTextOrGone(dynamicText?.title)
                binding.progressSubtitle.setTextOrGone(dynamicText?.subTitle)
            }

            if (it.isLoading.not()) {
                // A finished load is reported as Loaded only while no error is posted; the error
                // observer handles the failed case.
                if (onlineViewModel.onErrorConfigShown.value == null) {
                    onlineViewModel.sendEngagementEvent(
                        sessionId = loadingSessionId,
                        feedSource = bubbleViewModel.currentFeedSource.value,
                        action = "LOADING_SCREEN_SHOWN",
                        timeTaken = System.currentTimeMillis() - loadingStartTime,
                        v_ot = "Loaded"
                    )
                    loadingStartTime = 0
                }
            }
            // When loading stops after an error, the error observer has already made the error
            // group visible.
            binding.loadingGroup.isVisible = it.isLoading
        }

        binding.retryButton.setOnClickListener {
            // The flow's current value must be a non-null Boolean, or this cast throws.
            val networkState = connectivity.connectivityFlow.value as Boolean
            if (networkState) {
                // After a first successful load, retry is signalled by writing false and then null
                // to retryStateFlow instead of fetching here.
                if (isLoadedOnce) {
                    val model = onlineViewModel
                    model.retryStateFlow.value = false
                    model.retryStateFlow.value = null
                } else {
                    // Before any load has succeeded, the feed is reset and fetched again with a
                    // new session id, tagged "Manual" and linked to the last loading session, and
                    // then stored errors are cleared.
                    onlineViewModel.resetFeed(null, null)
                    onlineViewModel.fetchFeed(sessionIdGenerator.generateRandomId(), "Manual", "RETRY_ONLINE_FEED", loadingSessionId)
                    textProvider.resetErrors()
                }
            } else if (textProvider.shouldHideRetry()) {
                val errorContent = textProvider.getDynamicText(null, 3)
                // The error group shows only when there is text.
                binding.errorGroup.visibility = if (errorContent != null) View.VISIBLE else View.GONE
                if (errorContent != null) {
                    showErrorContent(errorContent, true)
                    textProvider.markRetryHiddenShown()
                }
            } else {
                // Offline with retry allowed: only a no-connection message is shown, and stored
                // errors are cleared.
                val message = getString(glance.ui.sdk.R.string.glance_no_internet_connection)
                context?.let { showMessage(it, view, message) }
                textProvider.resetErrors()
            }
        }

        // The offline button's handling lives in FeedLoadingClickListener, which receives this
        // fragment.
        binding.offlineButton.setOnClickListener(FeedLoadingClickListener(this))
    }
}

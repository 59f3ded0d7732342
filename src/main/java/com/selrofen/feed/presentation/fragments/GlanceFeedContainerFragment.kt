/*
 * Hosts a Compose-based feed inside a fragment and renders nothing until the shared HomeViewModel
 * resolves the scroll type. Bundle deeplinks come from the injected strategy and are parsed into
 * FsBundleFeedData, which is held in Compose state, so the content recomposes when a deeplink
 * arrives. Each deeplink is cleared from the strategy once it has been handled. Becoming visible
 * records a start time, a source and a fresh session id. Hiding or pausing logs the elapsed time
 * once, and saved state is discarded on both save and create.
 */
package com.selrofen.feed.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.selrofen.feed.di.koinScopes.FeedScope
import com.selrofen.feed.domain.tracker.FeedTracker
import com.selrofen.home.data.models.FsBundleFeedData
import com.selrofen.home.domain.resolver.FeedType
import com.selrofen.home.domain.resolver.ScrollType
import com.selrofen.home.domain.resolver.TabHost
import com.selrofen.home.presentation.navigator.Navigator
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.analytics.WidgetEventTracker
import glance.internal.sdk.commons.util.NetworkUtil
import com.selrofen.analytics.WidgetEventTrackerProvider
import glance.ui.sdk.bubbles.di.koinScopes.BubbleScopes
import glance.ui.sdk.fragment.FeedSourceProvider
import glance.ui.sdk.logger.FeedDurationLogger
import glance.ui.sdk.navigation.tab.deepLinkStrategy.DeepLinkStrategy
import kotlin.LazyThreadSafetyMode
import kotlin.random.Random
import java.util.UUID
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.compose.LocalKoinScope
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal class GlanceFeedContainerFragment : BaseFeedContainerFragment(), Navigator, AndroidScopeComponent {
    // Uses the feed scope when available, otherwise creates a fallback scope.
    override val scope: Scope by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val fragmentName = GlanceFeedContainerFragment::class.java.simpleName
        try {
            val feedScope = getKoin().get<FeedScope>().scope
            BubbleScopes.bindScope(this, feedScope)
            feedScope
        } catch (e: Exception) {
            Logger.warn(
                "Failed to get scope ${FeedScope::class.java.simpleName} for $fragmentName, creating fallback scope",
                e
            )
            // The id is the class name, then "_fallback_", then a random number from 10000 up to
            // 99998, because nextInt excludes its upper bound.
            val fallbackScopeId = fragmentName + "_fallback_" + Random.nextInt(10000, 99999)
            val fallbackScope = getKoin().createScope(fallbackScopeId, TypeQualifier(FeedScope::class))
            try {
                // A binding failure is only logged, and the fallback scope is still returned, so
                // this path does not throw from scope access.
                BubbleScopes.bindScope(this, fallbackScope)
            } catch (linkError: Exception) {
                Logger.error("Could not connect fallback scope to parent", linkError)
            }
            fallbackScope
        }
    }

    override val viewModel: HomeViewModel by activityViewModel()
    private val logger: FeedDurationLogger by inject()

    /**
     * -1 means no visible interval is being timed, and logDuration does nothing while it holds
     * that value.
     */
    private var resumeTimeMillis = -1L
    /**
     * Default source reported until onFeedVisible replaces it with the provider's value.
     */
    private var source = "source_ls"
    /**
     * Set by the collector for a non-empty deeplink, passed to the duration log, and reset after
     * logging and on pause.
     */
    private var hasDeepLink: Boolean = false
    private var sessionId: String? = null
    private val sourceProvider: FeedSourceProvider by inject()

    private val deepLinkStrategy: DeepLinkStrategy by inject(named("BundleTabDeepLinkStrategy"))

    // ── Bundle deeplink state ───────────────────────────────────────────────
    // Holds the FsBundleFeedData parsed from the deeplink URL.
    // null when no deeplink is active.
    private val bundleDataState by lazy { mutableStateOf<FsBundleFeedData?>(null) }

    // ── Scroll type state ───────────────────────────────────────────────────
    // Nothing is shown until the view model has resolved the scroll type.
    private val scrollTypeState = mutableStateOf<ScrollType?>(null)
    /**
     * Holds a reference to this fragment so that it can write deeplink state and clear the
     * strategy after each emission.
     */
    private val deepLinkCollector by lazy { BundleDeepLinkCollector<String>(this) }
    /**
     * Null if no child has the tag "feedFragment", if that child is not a
     * WidgetEventTrackerProvider, or if its tracker is not a FeedTracker.
     */
    override val tracker: WidgetEventTracker?
        get() = (childFragmentManager.findFragmentByTag("feedFragment") as? WidgetEventTrackerProvider)?.getWidgetEventTracker() as? FeedTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        val feedType = arguments?.getParcelable<FeedType>("feedType")

        // Clearing the bundle before super.onCreate means that nothing is restored from the saved
        // entries.
        savedInstanceState?.clear()
        super.onCreate(savedInstanceState)

        // Resolve the scroll type in the background.
        lifecycleScope.launch {
            scrollTypeState.value = viewModel.getScrollType()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext())

    /**
     * Returns without emitting UI while the scroll type is null, and provides this fragment's
     * scope through LocalKoinScope so that Koin lookups inside FragmentContent resolve from it.
     */
    @Composable
    fun Content() {
        val bundleData by rememberUpdatedState(bundleDataState.value)
        val scrollTypeValue = rememberUpdatedState(scrollTypeState.value).value
        if (scrollTypeValue == null) return
        CompositionLocalProvider(LocalKoinScope provides scope) {
            FragmentContent(scrollToPosition = scrollTypeValue, bundleData = bundleData)
        }
    }

    /**
     * Composition starts here, and Content reads both state holders, so later writes to either one
     * trigger recomposition.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (view as ComposeView).setContent { Content() }
    }

    override suspend fun collectBundleDeepLinks() {
        // Null emissions are dropped, and every non-null string reaches the collector, including
        // an empty one.
        deepLinkStrategy.observeDeepLinks().filterNotNull().collect(deepLinkCollector)
    }

    override fun onPause() {
        super.onPause()
        // Logging runs before hasDeepLink is reset below, so a deeplink seen during this interval
        // is still reported.
        logDuration()

        // Clear the deeplink state. A new deeplink will repopulate it.
        bundleDataState.value = null
        hasDeepLink = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only entries written by super or later callers survive, because the bundle is emptied
        // first.
        outState.clear()
        super.onSaveInstanceState(outState)
    }

    override fun onFeedHidden() {
        super.onFeedHidden()
        logDuration()
    }

    override fun onFeedVisible() {
        super.onFeedVisible()
        // Starts a new timed interval, and each visibility gets its own UUID session id, which is
        // shared with the view model.
        resumeTimeMillis = System.currentTimeMillis()
        source = sourceProvider.get()
        sessionId = UUID.randomUUID().toString()
        viewModel.setSessionId(sessionId)
    }

    /**
     * Example: visible at 1000 ms and hidden at 4500 ms logs 3500. The reset to -1 makes a
     * following onPause log nothing.
     */
    private fun logDuration() {
        if (resumeTimeMillis != -1L) {
            val duration = System.currentTimeMillis() - resumeTimeMillis

            NetworkUtil.getNetworkType().name
            logger.logTimeSpent(
                duration,
                source,
                sessionId,
                hasDeepLink
            )

            resumeTimeMillis = -1L
            hasDeepLink = false
        }
    }

    companion object {
    }

    /**
     * T is only cast to String, so an emitted value of another type throws ClassCastException.
     */
    private class BundleDeepLinkCollector<in T>(private val fragment: GlanceFeedContainerFragment) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            val deepLink = value as String
            // An empty string means no deeplink, which makes both the flag and the bundle state
            // clear.
            fragment.hasDeepLink = deepLink.isNotEmpty()
            fragment.bundleDataState.value = deepLink.takeIf { it.isNotEmpty() }?.let(Uri::parse)?.let { parsedUri ->
                val fsPostId = fragment.viewModel.getCurrentPost().id
                // The bundle link is nested as the ctaUrl query parameter of the deeplink, and a
                // missing or empty value yields null state.
                val ctaUrlString = parsedUri.getQueryParameter("ctaUrl")?.takeIf { it.isNotEmpty() }
                if (ctaUrlString == null) {
                    Logger.error("CTA URL is null or empty for bundle deeplink")
                    return@let null
                }
                // The nested URL must itself have a query string, because bundleId and title are
                // read from it.
                val bundleUri = Uri.parse(ctaUrlString).takeIf { it.query != null }
                if (bundleUri == null) {
                    Logger.recordException(Exception("Invalid CTA URL: $ctaUrlString"))
                    return@let null
                }

                val bundleId = bundleUri.getQueryParameter("bundleId")
                if (bundleId == null) {
                    // A missing bundleId leaves null state, while a missing title falls back to an
                    // empty string.
                    Logger.recordException(Exception("Bundle ID is missing in CTA URL: $ctaUrlString"))
                    return@let null
                }
                FsBundleFeedData(
                    url = ctaUrlString,
                    id = bundleId,
                    title = bundleUri.getQueryParameter("title") ?: "",
                    tabHost = TabHost.Bundle,
                    parentImpressionId = fsPostId,
                )
            }
            // Runs after every emission, whether parsing produced data or null.
            fragment.deepLinkStrategy.clearDeepLink()
        }
    }
}

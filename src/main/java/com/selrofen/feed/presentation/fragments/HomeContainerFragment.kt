/*
 * Hosts the home feed inside a Compose view and binds the fragment to a Koin feed scope, or to a
 * fallback scope when that cannot be found. On creation it starts two coroutines that load the
 * feed type and scroll type into Compose state. Content stays empty until a scroll type arrives,
 * then places the feed tab and a CTA screen in child fragments. Hiding the container saves the
 * active tab and ends scroll tracking, and showing it restores the tab and begins tracking again.
 * Saved instance state is cleared both on creation and on save.
 */
package com.selrofen.feed.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.selrofen.analytics.TrackerOwner
import com.selrofen.feed.di.koinScopes.FeedScope
import com.selrofen.feed.domain.tracker.FeedTracker
import com.selrofen.home.domain.resolver.FeedType
import com.selrofen.home.domain.resolver.ScrollType
import com.selrofen.home.domain.resolver.TabHost
import com.selrofen.home.presentation.navigator.Navigator
import com.selrofen.home.presentation.viewmodel.HomeContainerViewModel
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import glance.internal.sdk.commons.analytics.AnalyticsEvent
import glance.internal.sdk.commons.analytics.WidgetEventTracker
import glance.internal.sdk.commons.Logger
import glance.ui.sdk.bubbles.di.koinScopes.KoinScopeBinder
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.scope.Scope
import kotlin.LazyThreadSafetyMode
import kotlin.random.Random

internal class HomeContainerFragment : BaseFeedContainerFragment(), AndroidScopeComponent, Navigator {

    /**
     * Resolved once, on first access, under a lock. It looks up the FeedScope component in the
     * root scope and links this fragment to it, and any exception along that path switches to the
     * fallback scope.
     */
    override val scope: Scope by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val simpleName = HomeContainerFragment::class.java.simpleName
        try {
            val parentScope = getKoin().scopeRegistry.rootScope
                .get<KoinScopeComponent>(FeedScope::class)
                .scope
            KoinScopeBinder.linkScope(this, parentScope)
            parentScope
        } catch (e: Exception) {
            Logger.w(
                "Failed to get scope " + FeedScope::class.java.simpleName + " for " + simpleName +
                    ", creating fallback scope",
                e
            )
            // Standalone scope with a random id, used when the feed scope cannot be resolved
            val fallbackScope = getKoin().createScope<FeedScope>(
                simpleName + "_fallback_" + Random.nextInt(10000, 99999)
            )
            // A failed link is only logged, and the unlinked fallback scope is still returned.
            try {
                KoinScopeBinder.linkScope(this, fallbackScope)
            } catch (linkError: Exception) {
                Logger.e("Could not connect fallback scope to parent", linkError)
            }
            fallbackScope
        }
    }

    /**
     * Shared with the activity, so its saved tab and scroll state outlive this fragment.
     */
    override val homeViewModel: HomeViewModel by activityViewModel()
    private val tabsViewModel by viewModel<HomeContainerViewModel>()

    /**
     * Both states start as null, and Content reads them.
     */
    private val feedTypeState by lazy { mutableStateOf<FeedType?>(null) }
    private val scrollTypeState = mutableStateOf<ScrollType?>(null)

    override fun trackTab(tab: AnalyticsEvent) {
        tabsViewModel.tabTracker.trackTab(tab)
    }

    override fun getTracker(): WidgetEventTracker? {
        // Falls back to the most recently added child that can provide a tracker
        val tracker = homeViewModel.tracker
            ?: (childFragmentManager.fragments.lastOrNull { it is TrackerOwner } as? TrackerOwner)?.getTracker()
        // A tracker that is not a FeedTracker yields null even when one was found.
        return tracker as? FeedTracker
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved state is discarded; the content is rebuilt from the view models
        savedInstanceState?.clear()
        super.onCreate(savedInstanceState)
        // The two loads run as separate coroutines with no set order between them. They are tied
        // to the fragment's lifecycle.
        lifecycleScope.launch {
            feedTypeState.value = homeViewModel.loadFeedType()
        }
        lifecycleScope.launch {
            scrollTypeState.value = homeViewModel.loadScrollType()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = ComposeView(requireContext())

    override fun onSaveInstanceState(outState: Bundle) {
        // Clearing before super drops only entries already in the bundle, and whatever super
        // writes afterwards is kept.
        outState.clear()
        super.onSaveInstanceState(outState)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (view as ComposeView).setContent {
            // Content recomposes when either state value changes.
            Content()
        }
    }

    override fun onContainerHidden() {
        homeViewModel.clearState()
        // activeTab is read after clearState, so the tab host saves whatever value clearState
        // leaves.
        tabsViewModel.tabHost.saveTab(
            homeViewModel.activeTab
        )
        homeViewModel.scrollState.end()
        tabsViewModel.onPaused()
        super.onContainerHidden()
    }

    override fun onContainerShown() {
        val tab = homeViewModel.getSavedTab()
        // Scroll tracking begins with the tab the host actually restored, which the host may
        // choose differently from the saved one.
        val restored = tabsViewModel.tabHost.restoreTab(tab)
        homeViewModel.scrollState.begin(restored)
        super.onContainerShown()
    }

    companion object

    @Composable
    fun Content() {
        val feedType by rememberUpdatedState(feedTypeState.value)
        val scrollType by rememberUpdatedState(scrollTypeState.value)
        // Nothing is drawn until the scroll type loads, while a null feed type is still passed on
        // to FeedTabContent.
        val currentScrollType = scrollType ?: return

        Box(
            Modifier.fillMaxSize().background(Color.Black)
        ) {
            // Both children share the child fragment manager and are told apart only by their
            // tags.
            FeedTabContent(
                fragmentManager = childFragmentManager,
                tag = "feedFragment",
                feedType = feedType,
                tabHost = TabHost.Home,
                scrollType = currentScrollType
            )


            CtaScreen(
                fragmentManager = childFragmentManager,
                tag = "CtaPeekDestination",
                source = "Peek",
                scrollType = currentScrollType
            )
        }
    }
}

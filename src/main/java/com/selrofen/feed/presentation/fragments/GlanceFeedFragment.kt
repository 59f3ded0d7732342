package com.selrofen.feed.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import org.koin.compose.LocalKoinScope
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import com.selrofen.feed.presentation.view.FeedScreen
import com.selrofen.feed.presentation.state.FeedOciEventObserver
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.core.os.bundleOf
import androidx.paging.compose.collectAsLazyPagingItems
import com.selrofen.feed.di.koinScopes.FeedFragmentScope
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.selrofen.home.domain.resolver.FeedSourceType
import com.selrofen.home.domain.resolver.FeedType
import com.selrofen.home.domain.resolver.ScrollType
import com.selrofen.home.domain.resolver.TabHost
import glance.ui.sdk.bubbles.di.koinScopes.BubbleScopes
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import org.koin.android.ext.android.getKoin
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class GlanceFeedFragment : Fragment(), AndroidScopeComponent {

    /**
     * Resolved at construction, before any lifecycle callback. The scope is passed to
     * BubbleScopes.bindScope together with this fragment.
     */
    override val scope = getKoin().get<FeedFragmentScope>().scope.also {
        BubbleScopes.bindScope(this, it)
        // The feed's listener (FeedEventListener) reaches this fragment's view model and activity through it.
        it.declare(this)
    }

    /** The feed the arguments name (newInstance), built by the first commit's view model in this fragment's scope. */
    val viewModel: FeedViewModel by viewModel {
        val args = requireArguments()
        parametersOf(
            args.getParcelable<FeedType>(ARG_FEED_TYPE) ?: FeedType.FsFeed(FeedSourceType.OnlineFeedSource.Default),
            args.getParcelable<ScrollType>(ARG_SCROLL_TYPE) ?: ScrollType.FullScreen,
            args.getParcelable<TabHost>(ARG_TAB_HOST) ?: TabHost.Home,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The whole UI is a Compose tree, and no XML layout is inflated.
        return ComposeView(requireContext()).apply {
            setContent {
                // The feed's views resolve the feed's view model in this fragment's scope.
                CompositionLocalProvider(LocalKoinScope provides scope) {
                    SetUpFeedView()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    @Composable
    private fun SetUpFeedView() {
        val listState = rememberLazyListState()
        val recomposerKey = remember { mutableIntStateOf(0) }
        // The view model's pages of the feed; a scroll near the end loads the next page.
        val widgets = remember { flow { emitAll(viewModel.feedPager()) } }.collectAsLazyPagingItems()

        // Padding comes before background in the chain, so the 56dp bottom strip is not painted.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 56.dp)
                .background(Color.LightGray),
            contentAlignment = Alignment.TopCenter
        ) {
            // The feed type's list (FeedList's ScreenContent); an empty feed leaves the list empty.
            FeedScreen(widgets, listState, recomposerKey, viewModel.currentFeedType())
            // The feed's app-install events go to its OciEventListener while the feed is drawn.
            FeedOciEventObserver()

            // Over the feed: the CTA sheet of the glance whose call to action was tapped (the "Peek" destination).
            CtaScreen(childFragmentManager, CTA_TAG, CTA_DESTINATION, viewModel.scrollType())
        }
    }

    companion object {
        private const val CTA_TAG = "CtaPeekDestination"
        private const val CTA_DESTINATION = "Peek"
        private const val ARG_FEED_TYPE = "feedType"
        private const val ARG_TAB_HOST = "tabHost"
        private const val ARG_SCROLL_TYPE = "scrollType"

        fun newInstance(feedType: FeedType, tabHost: TabHost, scrollType: ScrollType) = GlanceFeedFragment().apply {
            arguments = bundleOf(ARG_FEED_TYPE to feedType, ARG_TAB_HOST to tabHost, ARG_SCROLL_TYPE to scrollType)
        }
    }
}

/*
 * Shows a bundle feed fragment when the injected bundle destination emits an interaction payload
 * that carries a cta url. A LaunchedEffect collects that flow for as long as the screen stays in
 * composition. For each payload it waits for the destination to be ready, pushes the source data
 * into the feed view model and works out the scroll type. It then builds the chain from bundle
 * data to source type to feed type, and stores the new fragment in remembered state. That state
 * change recomposes the screen into a FragmentHost, and a back press clears the state again after
 * telling the activity-scoped home view model.
 */
package com.selrofen.feed.presentation.fragments

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.O0
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.selrofen.feed.domain.models.interaction.InteractionPayload
import com.selrofen.feed.navigation.BundleDestination
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.selrofen.feed.utils.valueOrReport
import com.selrofen.home.data.models.FsBundleFeedData
import com.selrofen.home.domain.resolver.FeedSourceType
import com.selrofen.home.domain.resolver.FeedType
import com.selrofen.home.domain.resolver.ScrollType
import com.selrofen.home.domain.resolver.TabHost
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import org.koin.compose.koinInject

@Composable
fun BundleFeedScreen(
    fragmentManager: FragmentManager?,
    tabHost: TabHost,
    scrollType: ScrollType,
) {
    val destination: BundleDestination = koinInject()
    // Null means no bundle feed is on screen; setting it to a fragment makes the next
    // recomposition show it, and setting it back to null removes it.
    var fragment by remember { mutableStateOf<GlanceFeedFragment?>(null) }

    // The cast throws a ClassCastException if the composition's context is not an
    // AppCompatActivity.
    val activity = androidx.compose.ui.platform.LocalContext.current as androidx.appcompat.app.AppCompatActivity

    // Scoping to the activity gives the same instance that other callers in this activity get, so
    // onBundleFeedClosed reaches shared state.
    val homeViewModel: com.selrofen.home.presentation.viewmodel.HomeViewModel = org.koin.androidx.compose.koinViewModel<HomeViewModel>(
        viewModelStoreOwner = activity
    )

    // checkNotNull throws an IllegalStateException with this message when no owner is provided.
    val viewModelOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    val feedViewModel: FeedViewModel = org.koin.androidx.compose.koinViewModel(
        viewModelStoreOwner = viewModelOwner
    )
    // With a Unit key the collection starts once on entering composition, is not restarted by
    // recomposition, and is cancelled when the screen leaves composition.
    LaunchedEffect(Unit) {
        destination.interactionFlow()
            .collect { launchAction ->
                if (launchAction == null) return@collect
                // The wait happens before each non-null payload is handled, and collect processes
                // payloads one at a time, so a later payload waits too.
                destination.awaitReady()
                when (launchAction) {
                    is InteractionPayload -> {
                        // The cta url is used as the bundle id; a null url produces no fragment.
                        val bundleId = launchAction.ctaUrl
                        if (bundleId != null) {
                            val impressionId = valueOrReport(
                                launchAction.impressionId,
                                "BundleFeedScreen impression id is null"
                            )
                            val sourceDataValue =
                                launchAction.sourceInfo
                                    ?.sourceData
                            // This runs before the fragment is created; the value is null whenever
                            // sourceInfo or its sourceData is absent.
                            feedViewModel.updateSourceData(
                                sourceData = sourceDataValue
                            )
                            // A missing sourceInfo, a missing viewType or a null result from the
                            // resolver all fall back to the scrollType parameter.
                            val updatedScrollType = launchAction.sourceInfo
                                ?.viewType
                                ?.let { viewType ->
                                    com.selrofen.feed.domain.models.view.resolveScrollType(viewType, scrollType)
                                }
                                ?: scrollType

                            // The tab host becomes the tabId and the impression id becomes the
                            // sessionId.
                            val bundleFeedData = FsBundleFeedData(
                                id = bundleId,
                                feedId = launchAction.feedId,
                                name = launchAction.name,
                                tabId = tabHost,
                                sessionId = impressionId,
                            )

                            val sourceType =
                                FeedSourceType.OnlineFeedSource.Bundle(bundleFeedData)
                            val feedType = FeedType.FsFeed(
                                feedSourceType = sourceType
                            )

                            // Each new payload with a url replaces any fragment that is already
                            // shown.
                            fragment =
                                GlanceFeedFragment.newInstance(
                                    feedType = feedType,
                                    host = tabHost,
                                    scrollType = updatedScrollType,
                                )
                        } else {
                            androidx.compose.animation.core.C.n("Bundle cta url is null")
                        }
                    }
                    else -> Unit
                }
            }
    }

    val clearFragment = { fragment = null }

    fragment?.let { fragment ->
        Box(modifier = O0.g(Modifier) { }) {
            // On back press the home view model is notified first, and only then is the fragment
            // state cleared.
            FragmentHost(
                modifier = Modifier,
                fragment = fragment,
                fragmentManager = fragmentManager,
                tag = null,
                animateTransitions = true,
                handleBackPress = true,
                onBackPressed = {
                    homeViewModel.onBundleFeedClosed()
                    clearFragment()
                },
            )
        }
    }
}

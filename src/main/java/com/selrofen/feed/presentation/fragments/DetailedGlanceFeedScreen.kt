/*
 * Hosts a detailed-glance feed fragment whenever the injected BottomCtaTabUseCase emits an
 * interaction. A coroutine collects the interactions, hands each item to FeedViewModel and stores
 * a new GlanceFeedFragment in remembered state. While that state is non-null, the fragment is
 * shown through FragmentHost. Back presses go through HomeBackHandler, which receives onBack so it
 * can clear the state.
 */
package com.selrofen.feed.presentation.fragments

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentManager
import androidx.appcompat.app.AppCompatActivity
import com.selrofen.feed.domain.models.view.resolveScrollType
import com.selrofen.feed.navigation.BottomCtaTabUseCase
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.selrofen.home.domain.resolver.FeedSourceType
import com.selrofen.home.domain.resolver.FeedType
import com.selrofen.home.domain.resolver.ScrollType
import com.selrofen.home.domain.resolver.TabHost
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import kotlinx.coroutines.flow.filterNotNull
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@Composable
fun DetailedGlanceFeedScreen(
    fm: FragmentManager?,
    tabHost: TabHost,
    scrollType: ScrollType
) {
    val destination = koinInject<BottomCtaTabUseCase>()

    var fragment by remember { mutableStateOf<GlanceFeedFragment?>(null) }

    // Passing the activity as the store owner gives this screen the activity-scoped HomeViewModel
    // instead of one tied to this composable.
    val homeViewModel: HomeViewModel =
        koinViewModel(viewModelStoreOwner = LocalContext.current as AppCompatActivity)

    val feedViewModel: FeedViewModel = koinViewModel()

    // Setting the state to null removes the FragmentHost branch below on the next recomposition.
    val onBack = {
        fragment = null
    }

    // The Unit key starts the collector once when the screen enters composition and cancels it
    // when the screen leaves.
    LaunchedEffect(Unit) {
        // Null emissions are skipped, and consumeInteraction is called for every event before that
        // event is handled.
        destination.interactions()
            .filterNotNull()
            .collect { event ->
                destination.consumeInteraction()
                val item = event.item
                // The screen's scrollType parameter is combined here with the scroll type carried
                // by the event.
                val resolvedScrollType = resolveScrollType(event.viewScrollType, scrollType)
                // The item is stored in the view model before the fragment is created.
                feedViewModel.setDetailItem(item)
                // Each interaction replaces the shown feed with a fresh detailed-glance fragment
                fragment = GlanceFeedFragment.newInstance(
                    FeedType.FsFeed(FeedSourceType.DetailedGlanceSource),
                    tabHost,
                    resolvedScrollType
                )
            }
    }

    // Binding the state to current gives a smart-cast non-null fragment for FragmentHost, and the
    // null branch renders nothing.
    when (val current = fragment) {
        null -> {

        }

        else -> Box(Modifier.clickable {

        }) {
            FragmentHost(
                modifier = Modifier,
                fragment = current,
                fm = fm,
                tag = null,
                interceptBack = true,
                removeOnDispose = true,
                onBackPressed = {
                    HomeBackHandler(
                        uiVM = homeViewModel,
                        onBack = onBack
                    )
                },
            )
        }
    }

}

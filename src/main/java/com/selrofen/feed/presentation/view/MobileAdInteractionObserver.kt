/*
 * Relays one ad placement's events to callbacks while this composable is shown. It uses the
 * HomeViewModel scoped to the hosting activity and collects that placement's ad events inside an
 * effect. Clicks go to onClick, video events go to onVideoInteraction, and all other events are
 * dropped.
 */
package com.selrofen.feed.presentation.view

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import glance.mobile.ads.core.models.AdEvent
import glance.mobile.ads.model.AdPlacement
import org.koin.androidx.compose.koinViewModel

@Composable
fun MobileAdInteractionObserver(
    placement: AdPlacement,
    onClick: () -> Unit = { },
    onVideoInteraction: (AdEvent.Video) -> Unit
) {
    val context = LocalContext.current
    // The context must itself be an AppCompatActivity; any other context makes this cast throw.
    val activity = context as AppCompatActivity
    val homeViewModel: HomeViewModel =
        koinViewModel(viewModelStoreOwner = activity)
    // A new placement cancels the running collection and starts a new one, and leaving the
    // composition cancels it.
    LaunchedEffect(placement) {
        homeViewModel.adEvents(placement).collect {
            when (it) {
                is AdEvent.Click -> {
                    onClick()
                }

                is AdEvent.Video -> {
                    onVideoInteraction(it)
                }

                else -> {}
            }
        }
    }
}

/*
 * Shows a call-to-action screen by hosting a fragment inside Compose. CtaScreen gets a
 * HomeViewModel scoped to the activity, an optional HomeContainerViewModel scoped to the feed
 * service, and a CtaDestination chosen by the destination qualifier. One launched effect checks
 * the WebView package and fixes the display mode. It then listens for navigation events, which
 * build an ActionDialogFragment from the event's configuration, and for source-id updates, which
 * close that fragment. Nothing is drawn until both a fragment and the mode exist.
 */
package com.selrofen.feed.presentation.fragments

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.selrofen.composable.repository.compose.utils.Dimensions
import com.selrofen.feed.presentation.commons.LocalFeedService
import com.selrofen.home.domain.resolver.ScrollType
import com.selrofen.home.presentation.viewmodel.HomeContainerViewModel
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import glance.internal.content.sdk.beacons.BeaconMacroReplacer
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.analytics.CtaStage
import glance.ui.sdk.bubbles.models.CtaLoaderOptions
import glance.ui.sdk.navigation.cta.CtaDestination
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.qualifier.named

@Composable
fun CtaScreen(
    parentFragmentManager: FragmentManager,
    container: String,
    destination: String,
    scrollType: ScrollType,
) {
    // The cast throws if the context is not an AppCompatActivity; the activity is the store owner,
    // so the HomeViewModel is shared at activity scope.
    val mainActivity = LocalContext.current as AppCompatActivity
    val homeContentViewModel: HomeViewModel = koinViewModel(viewModelStoreOwner = mainActivity)
    // Null when no feed service is provided; then the screen is always full screen and source-id
    // updates are not collected.
    val homeContainerViewModel: HomeContainerViewModel? =
        LocalFeedService.current?.let {
            koinViewModel<HomeContainerViewModel>(viewModelStoreOwner = it)
        }
    val ctaDestination = koinInject<CtaDestination>(qualifier = named(destination))
    // The fragment to host; setting it to null removes the host from composition, which is how the
    // screen closes.
    var launchAt by remember<MutableState<CtaFragment?>> { mutableStateOf<CtaFragment?>(null) }
    val closeScreen = remember { { launchAt = null } }
    // Stays null until the mode is known, and rendering below waits for it.
    var isFullScreen: Boolean? by remember { mutableStateOf<Boolean?>(null) }
    // Example: isFullScreen true gives the activity's supportFragmentManager with
    // android.R.id.content, covering the whole activity; false or null gives the parent manager
    // with no container id. This is recomputed only when isFullScreen changes.
    val (cFm, cContainer) =
        remember(isFullScreen) {
            if (isFullScreen == true) {
                (mainActivity.supportFragmentManager to android.R.id.content)
            } else {
                (parentFragmentManager to null)
            }
        }
    LaunchedEffect(Unit) {
        // Returning here starts no collectors, so launchAt stays null and nothing is shown.
        if (!homeContentViewModel.isWebViewPackageValid()) {
            Logger.warn("Webview package is invalid while opening cta")
            closeScreen()
            return@LaunchedEffect
        }
        // Collected to completion before the collectors below are started
        val compactModeFlow = homeContainerViewModel?.compactModeFlow()
        if (compactModeFlow != null) {
            // Compact mode true means not full screen, and the reverse.
            compactModeFlow.collect { isFullScreen = !it }
        } else {
            isFullScreen = true
        }
        launch {
            ctaDestination.navigationEvents().collect { destination ->
                destination?.let {
                    // A null event is ignored. A non-null event is consumed and always replaces
                    // launchAt, with null when its URL is null or blank, which closes any open
                    // screen.
                    ctaDestination.consumeEvent()
                    launchAt =
                        it.url?.takeIf { url -> url.isNotBlank() }?.let { url ->
                            Bundle()
                                .apply {
                                    // With a null configuration the bundle stays empty, so not
                                    // even the URL is passed.
                                    it.configuration?.run {
                                        var newUrl = url
                                        // Macros are substituted only when present; otherwise the
                                        // raw URL is stored.
                                        macros?.let { macros -> newUrl = BeaconMacroReplacer.replaceMacros(macros, url) }
                                        putString("cta.url", newUrl)
                                        glanceId?.let { glanceId -> putString("glanceId", glanceId) }
                                        putBoolean("loadAndroidJs", loadAndroidJs)
                                        putBoolean("canShowKeyboard", canShowKeyboard)
                                        viewHeight?.let { height ->
                                            putFloat(
                                                "cta.view.height",
                                                height.toFloat(),
                                            )
                                        }
                                        putParcelable("loaderConfig", CtaLoaderOptions(loaderConfig))
                                        putBoolean("cta.view.hide.cross.icon", hideCrossIcon)
                                        putBoolean("cta.view.remove.top.padding", removeTopPadding)
                                        putBoolean("cta.view.scrollable", isScrollable)
                                        putBoolean("cta.view.hide.header", hideHeader)
                                        putString("cta_source", src)
                                        putBoolean("peekFromLs", isPeek)
                                        putString("local.asset.path", assetUri)
                                        putString("trigger_source", triggerSrc)
                                    }
                                }.let { ActionDialogFragment.getInstance(it) }
                        }
                    // The CTA screen stage is reported only when a fragment was actually built.
                    launchAt?.triggerScreenEvent(CtaStage.CTA_SCREEN)
                }
            }
        }
        // Each source id is handed to the open fragment, which is then closed; ids that arrive
        // with no fragment open are ignored.
        launch {
            homeContainerViewModel
                ?.homeContent()
                ?.sourceIdFlow()
                ?.collect { sourceId ->
                    launchAt?.let { fragment ->
                        fragment.setSource(sourceId)
                        closeScreen()
                    }
                }
        }
    }
    if (launchAt != null &&
        isFullScreen !== null
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            // The back press runs closeScreen, clearing launchAt and removing this host.
            FragmentHost(
                modifier =
                    Modifier
                        .let {
                            // Bottom padding applies only in compact mode with non-continuous
                            // scrolling; for example, compact mode with Continuous scroll gets no
                            // padding.
                            if (isFullScreen == false &&
                                scrollType !is ScrollType.Continuous
                            ) {
                                it.padding(bottom = Dimensions.stackedCardPadding)
                            } else {
                                it
                            }
                        },
                fragment = launchAt as Fragment,
                fragmentManager = cFm,
                tag = container,
                containerId = cContainer,
                backHandlerEnabled = true,
                onBackPressed = closeScreen,
            )
        }
    }
}

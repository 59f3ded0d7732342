/*
 * Hosts a Compose screen inside a fragment. It reads a one-shot deeplink and campaign tracking
 * data from the fragment arguments and seeds the shared view model with them. It then lays out a
 * navigation graph above a banner ad bar, and draws an offline screen over everything while the
 * network is reported unavailable. Link clicks from the graph are recorded in the shared view
 * model and then forwarded to onLinkClicked. Dependencies are looked up in the isolated Koin
 * container returned by getKoin.
 */
package com.shop.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.lifecycle.asFlow
import com.dorririx.bannerads_api.BannerAdsView
import com.dorririx.bannerads_api.data.AdsConfig
import com.shop.common.api.koin.IsolatedKoinContext
import com.shop.common.api.network.NetworkStatus
import com.shop.common.api.shared.SharedViewModel
import com.shop.common.composable.Dimens
import com.shop.common.ui.widget.common.OfflineScreen
import com.shop.common.ui.widget.events.LocalAnalyticsComposition
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

class ShopMainFragment : Fragment(), KoinComponent {

    private val sharedViewModel: SharedViewModel by viewModel()

    /**
     * Receives the clicked link and the isExternal flag from the navigation graph; when null,
     * clicks still update the view model but go nowhere else.
     */
    var onLinkClicked: ((String, Boolean) -> Unit)? = null

    /**
     * Each call builds a new lambda that copies its Boolean into both flags, so passing true sets
     * isLoading and isRefreshing to true.
     */
    fun webViewClosedHandler(): (Boolean) -> Unit = {
        sharedViewModel.isLoading.value = it
        sharedViewModel.isRefreshing.value = it
    }

    /**
     * Overriding getKoin makes lookups through this KoinComponent use the container held by
     * IsolatedKoinContext.
     */
    override fun getKoin(): Koin = IsolatedKoinContext.koin

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // The deeplink is read and then removed from the arguments, so any later run of
                // this block sees null.
                val deeplinkUrl = arguments?.getString("DeeplinkUrl")
                arguments?.remove("DeeplinkUrl")
                // isInitialized is true only when a non-empty deeplink was present, and
                // isDataLoaded is reset on every run.
                sharedViewModel.isInitialized = !deeplinkUrl.isNullOrEmpty()
                sharedViewModel.isDataLoaded = false
                // When no coponaData was passed, all three UTM setters receive null.
                val coponaData = arguments?.getParcelable<CoponaData>("coponaData")
                val utmTracker = sharedViewModel.utmTracker
                utmTracker.setUtmSource(coponaData?.utmSource)
                utmTracker.setUtmMedium(coponaData?.utmMedium)
                utmTracker.setUtmCampaign(coponaData?.utmCampaign)
                // remember keeps one flow across recompositions, and the initial null means the
                // offline screen stays hidden until a status arrives.
                val networkStatus by remember { sharedViewModel.networkStatusObserver.observe().asFlow() }.collectAsState(null)
                val analyticsManager = remember { sharedViewModel.analyticsManager }

                // Descendants read the analytics manager through LocalAnalyticsComposition.
                CompositionLocalProvider(LocalAnalyticsComposition provides analyticsManager) {
                    Box(modifier = Modifier.fillMaxSize()) {
                        // On each update the bottom bar rebuilds AdsConfig from the current
                        // config. A null user id becomes an empty string in the URL, and a null
                        // bannerAdsUrl passes null through.
                        Scaffold(
                            bottomBar = {
                                AndroidView(
                                    factory = { context -> BannerAdsView(context, null) },
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .heightIn(min = Dimens.bannerMinHeight, max = Dimens.bannerMaxHeight),
                                    update = { bannerAdsView ->
                                        val configData = sharedViewModel.configUseCase.getConfig()
                                        // Fill the placeholders of the configured ad URL
                                        val adsUrl = configData.bannerAdsUrl
                                            ?.replace("\$BUILD_VERSION", "1", false)
                                            ?.replace("\$USER_ID", sharedViewModel.getUserId() ?: "", false)
                                            ?.replace("\$GPID", sharedViewModel.getGpid(), false)
                                        val adsConfig = AdsConfig(
                                            configData.bannerAdsPublisherId,
                                            configData.bannerAdsPlacementId,
                                            configData.bannerAdsRefreshInterval,
                                            adsUrl,
                                        )
                                        sharedViewModel.bannerAdsManager.bind(bannerAdsView, adsConfig, null, null)
                                    }
                                )
                            }
                        ) { innerPadding ->
                            Box(modifier = Modifier.padding(innerPadding)) {
                                SetNavigationGraph(deeplinkUrl, { link, isExternal ->
                                    sharedViewModel.lastClickedLink = link
                                    // The link and the open flag are stored in the view model
                                    // before the external callback runs.
                                    sharedViewModel.isWebViewOpen.value = true
                                    onLinkClicked?.invoke(link, isExternal)
                                }, sharedViewModel)
                            }
                        }

                        // OfflineScreen is placed after the Scaffold in the same Box, so it is
                        // drawn over it.
                        if (networkStatus == NetworkStatus.Unavailable) {
                            OfflineScreen()
                        }
                    }
                }
            }
        }
    }

    companion object
}

/*
 * Picks a start route and builds the app's Compose navigation host, whose destinations are
 * onboarding, home, collection, video feed and the Cfts page. SetNavigationGraph is the entry
 * point: with a deeplink it parses it into a key-value map and starts at the link's "route" key,
 * sending the web-view route to WebViewNavHost; without one, HomeNavHost reads config to choose
 * onboarding or home. Every path ends in the inner NavHost, which resets the shared tracker,
 * copies the link's source fields into it and sets the shared cart id before registering routes.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.shop.navigation

import androidx.collection.ArrayMap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.shop.cfts.ui.CftsPage
import com.shop.collection.impl.ui.compose.CollectionPage
import com.shop.common.api.ActivityBoardState
import com.shop.common.api.ProductActions
import com.shop.common.api.koin.IsolatedKoinContext
import com.shop.common.api.shared.SharedViewModel
import com.shop.config.api.viewModel.ConfigViewModel
import com.shop.home.impl.ui.compose.HomePage
import com.shop.home.impl.ui.compose.OnboardingPage
import com.shop.video.feed.impl.ui.VerticalVideoPager
import org.koin.androidx.compose.koinViewModel

@Composable
fun HomeNavHost(
    webViewCallback: ((String, Boolean) -> Unit)?,
    deeplinkRoute: ArrayMap<String, String?>,
    deeplinkUrl: String? = null,
    sharedViewModel: SharedViewModel
) {

    // The view model is resolved from the isolated Koin context's root scope rather than from a
    // default Koin context.
    val configViewModel = koinViewModel<ConfigViewModel>(
        scope = IsolatedKoinContext.koin.scopeRegistry.rootScope
    )

    val configUseCase = configViewModel.configUseCase
    // Onboarding is chosen only when gender is reported as selected yet the stored gender is null
    // or blank; every other case starts at home.
    val startDestination =
        if (configUseCase.isGenderSelected() && configUseCase.getGender().isNullOrBlank()) {
            ActivityBoardState.Onboarding.route
        } else {
            ActivityBoardState.Home.route
        }

    NavHost(
        startDestination = startDestination,
        deeplinkUrl = deeplinkUrl,
        webViewCallback = webViewCallback,
        deeplinkRoute = deeplinkRoute,
        sharedViewModel = sharedViewModel
    )
}

@Composable
fun NavHost(
    startDestination: String,
    deeplinkUrl: String? = null,
    webViewCallback: ((String, Boolean) -> Unit)?,
    deeplinkRoute: ArrayMap<String, String?>,
    sharedViewModel: SharedViewModel
) {
    // reset() runs each time this function composes, and the utm and source values below are
    // applied again right after it.
    val userJourneyTracker = sharedViewModel.sharedUseCase
    userJourneyTracker.reset()

    // A key that is absent or mapped to null sets nothing, so the tracker keeps its reset value
    // for that field.
    deeplinkRoute.getOrDefault("utm_source", null)?.let { userJourneyTracker.setUtmSource(it) }
    deeplinkRoute.getOrDefault("utm_medium", null)?.let { userJourneyTracker.setUtmMedium(it) }
    deeplinkRoute.getOrDefault("source", null)?.let { userJourneyTracker.setSource(it) }

    // The cart id records where the session began: a link such as "x" gives "x", and no link gives
    // "main_page".
    if (deeplinkUrl != null) {
        sharedViewModel.cartId = deeplinkUrl
    } else {
        sharedViewModel.cartId = "main_page"
    }

    // An absent "gender" key and a key mapped to null both give null, which HomePage receives
    // unchanged.
    val gender: String?  = if (deeplinkRoute.containsKey("gender")) {
        deeplinkRoute.getOrDefault("gender", null)
    } else {
        null
    }
    val navController = rememberNavController()
    // Keyed on the controller, so the same ProductActions is reused across recompositions while
    // the controller stays the same.
    val productActions = remember(navController) {
        ProductActions(productDetailPage = webViewCallback, navController = navController)
    }

    NavHost(navController = navController, startDestination = startDestination) {
        composable(route = ActivityBoardState.Onboarding.route) {
            OnboardingPage(productActions)
        }

        composable(route = ActivityBoardState.Home.route) {
            HomePage(
                productActions = productActions,
                sharedViewModel = sharedViewModel,
                gender = gender
            )
        }

        composable(
            route = ActivityBoardState.Collection.route,
            arguments = listOf(navArgument("collectionId") {
                type = NavType.StringType
                // A deep link opens this route as the start, without the argument: the link's value stands in.
                nullable = true
            })
        ) {
            // The navigation argument wins; the deeplink value is the fallback
            val collectionId = it.arguments?.getString("collectionId")
                ?: deeplinkRoute.getOrDefault("collectionId", null)
            CollectionPage(
                productActions = productActions,
                sharedViewModel = sharedViewModel,
                collectionId = collectionId
            )
        }

        composable(
            route = ActivityBoardState.VideoFeed.route,
            arguments = listOf(navArgument("productId") {
                type = NavType.StringType
                // A deep link opens this route as the start, without the argument: the link's value stands in.
                nullable = true
            })
        ) {
            // The same fallback as the collection route: a navigation argument "p1" is used as is,
            // and without one the deeplink's productId is used, or null if the link has none.
            val productId = it.arguments?.getString("productId")
                ?: deeplinkRoute.getOrDefault("productId", null)

            VerticalVideoPager(
                actions = productActions,
                sharedViewModel = sharedViewModel,
                requestProductId = productId
            )
        }

        composable(route = ActivityBoardState.Cfts.route) {
            CftsPage(productActions,sharedViewModel)
        }
    }
}

@Composable
fun SetNavigationGraph(
    deeplinkUrl: String?,
    webViewCallback: ((String,Boolean) -> Unit)?,
    sharedViewModel: SharedViewModel
) {
    // A non-null link takes this branch, and the return at its end keeps HomeNavHost from also
    // composing.
    deeplinkUrl?.let {
        val url = it.toDeeplinkUrl()
        val deeplinkRoute = url.parseDeeplinkUrl(sharedViewModel.getDeeplinks())
        val route = deeplinkRoute.getOrDefault("route", null)

        when (route) {
            ActivityBoardState.WebView.route -> {
                WebViewNavHost(
                    deeplinkUrl = deeplinkRoute.getOrDefault("DeeplinkUrl", null),
                    deeplinkRoute = deeplinkRoute,
                    webViewCallback = webViewCallback,
                    sharedViewModel = sharedViewModel
                )
            }
            else -> {
                // Any route other than home keeps the link as the cart id
                if (route != ActivityBoardState.Home.route) {
                    // A link without a "route" key also lands here, starting at home yet still
                    // passing the link as the cart id.
                    NavHost(
                        deeplinkUrl = url,
                        webViewCallback = webViewCallback,
                        deeplinkRoute = deeplinkRoute,
                        sharedViewModel = sharedViewModel,
                        startDestination = route ?: ActivityBoardState.Home.route
                    )
                } else {
                    // deeplinkUrl is left at its default null here, so the cart id becomes
                    // "main_page".
                    NavHost(
                        webViewCallback = webViewCallback,
                        deeplinkRoute = deeplinkRoute,
                        sharedViewModel = sharedViewModel,
                        startDestination = route ?: ActivityBoardState.Home.route
                    )
                }
            }
        }
        return
    }

    // An empty map means no tracker fields are set, gender is null and the collection and video
    // routes get no fallback ids.
    HomeNavHost(
        webViewCallback = webViewCallback,
        deeplinkRoute = ArrayMap(),
        sharedViewModel = sharedViewModel
    )
}

@Composable
fun WebViewNavHost(
    deeplinkUrl: String? = null,
    deeplinkRoute: ArrayMap<String, String?>,
    webViewCallback: ((String, Boolean) -> Unit)?,
    sharedViewModel: SharedViewModel
) {
    NavHost(
        deeplinkUrl = deeplinkUrl,
        webViewCallback = webViewCallback,
        deeplinkRoute = deeplinkRoute,
        sharedViewModel = sharedViewModel,
        startDestination = ActivityBoardState.Home.route
    )
    // Called after the host is composed; a null link is passed as an empty string, and the flag is
    // computed from that same string.
    webViewCallback?.invoke(
        deeplinkUrl ?: "",
        (deeplinkUrl ?: "").isWebUrl()
    )
}

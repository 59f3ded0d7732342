package com.shop.common.api

/** The shop tab's screens and their navigation routes (a deep link's `route` names one of them). */
sealed class ActivityBoardState(val route: String) {
    object Onboarding : ActivityBoardState("onboarding")
    object Home : ActivityBoardState("home")
    object Collection : ActivityBoardState("collection/{collectionId}")
    object VideoFeed : ActivityBoardState("videoFeed/{productId}")
    object Cfts : ActivityBoardState("cfts")
    object WebView : ActivityBoardState("webView")
}

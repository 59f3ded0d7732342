package com.shop.common.api

import androidx.navigation.NavHostController
import com.shop.navigation.isWebUrl

/**
 * What the shop's screens do on a tap: moves within the shop's navigation graph, or hands a link
 * (a product page, the cart, an external URL) to the host through [productDetailPage].
 */
class ProductActions(
    val productDetailPage: ((String, Boolean) -> Unit)?,
    val navController: NavHostController,
) {
    val moveToBack: () -> Unit = { onBack() }

    fun onBack() {
        navController.popBackStack()
    }

    fun onBackClick() = onBack()

    /** A product drop opens the video feed at that product. */
    fun onProductIdSelected(productId: String) {
        navController.navigate(ActivityBoardState.VideoFeed.route.replace("{productId}", productId))
    }

    /** A trend card opens its collection. */
    fun onItemClick(itemId: String) {
        navController.navigate(ActivityBoardState.Collection.route.replace("{collectionId}", itemId))
    }

    fun onCftsClick() {
        navController.navigate(ActivityBoardState.Cfts.route)
    }

    fun onCrownClick() = onCftsClick()

    /** A drawer item: a deep link of the host, or a collection of the shop. */
    fun onNavigateToScreen(screenName: String, isDeeplink: Boolean) {
        if (isDeeplink || screenName.isWebUrl()) openUrl(screenName) else onItemClick(screenName)
    }

    fun onCartClick(link: String) = openUrl(link)

    fun redirect(link: String) = openUrl(link)

    fun openUrl(url: String) {
        productDetailPage?.invoke(url, url.isWebUrl())
    }
}

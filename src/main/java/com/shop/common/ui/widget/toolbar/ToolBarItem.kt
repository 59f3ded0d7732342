package com.shop.common.ui.widget.toolbar

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import com.shop.common.api.ProductActions
import com.shop.common.api.data.CartDetails
import com.shop.common.api.shared.SharedViewModel
import kotlinx.coroutines.CoroutineScope

/** A button at the end of the shop's toolbar. */
sealed class ToolBarItem {
    @Composable
    abstract fun draw(actions: ProductActions)

    /** The cart with its count badge. */
    class Cart(private val sharedViewModel: SharedViewModel, private val calledFrom: String, private val cartDetails: CartDetails?) : ToolBarItem() {
        @Composable
        override fun draw(actions: ProductActions) = CartMenuContent(sharedViewModel, calledFrom, cartDetails)(actions)
    }

    /** The play-and-win (CFTS) page. */
    class Cfts(private val sharedViewModel: SharedViewModel, private val calledFrom: String) : ToolBarItem() {
        @Composable
        override fun draw(actions: ProductActions) = CftsMenuContent(sharedViewModel, calledFrom)(actions)
    }

    object Bookmark : ToolBarItem() {
        @Composable
        override fun draw(actions: ProductActions) = BookmarkActionContent(actions)
    }
}

/** The button at the start of the shop's toolbar. */
sealed class NavigationItem {
    @Composable
    abstract fun draw(actions: ProductActions)

    object Back : NavigationItem() {
        @Composable
        override fun draw(actions: ProductActions) = NavigationActionSingletons.navigationActionLambda(actions)
    }

    /** Opens the navigation drawer of the page's scaffold. */
    class Drawer(private val sharedViewModel: SharedViewModel, private val scope: CoroutineScope, private val scaffoldState: ScaffoldState) : NavigationItem() {
        @Composable
        override fun draw(actions: ProductActions) = DrawerMenuContent(sharedViewModel, scope, scaffoldState)(actions)
    }
}

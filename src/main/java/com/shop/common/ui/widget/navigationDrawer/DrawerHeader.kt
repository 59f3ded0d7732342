package com.shop.common.ui.widget.navigationDrawer

import androidx.compose.runtime.Composable

/** The drawer's fixed header: the shop's logo and the close button, which calls [userClosesDrawer]. */
@Composable
internal fun DrawerHeader(userClosesDrawer: () -> Unit) {
    LogoSection(closeDrawer = userClosesDrawer)
}

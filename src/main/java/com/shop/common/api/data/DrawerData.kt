package com.shop.common.api.data

import kotlinx.serialization.Serializable

/** The navigation drawer's content (`/shoptab/navigationDrawer`). */
@Serializable
data class DrawerData(val footerTitle: String? = null)

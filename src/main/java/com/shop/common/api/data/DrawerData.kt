package com.shop.common.api.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The navigation drawer's content (`/shoptab/navigationDrawer`): the gender chooser, its rows and
 * sections (each told by its `type`), the footer's policy links and banner.
 */
@Serializable
data class DrawerData(
    val footerTitle: String? = null,
    val genderData: GenderData? = null,
    val items: List<DrawerEntry>? = null,
    val banner: CardMedia? = null,
    val shippingPolicy: NavLink = NavLink(),
    val returnPolicy: NavLink = NavLink(),
    val privacyPolicy: NavLink = NavLink(),
    val termsOfService: NavLink = NavLink(),
    val contactUs: NavLink = NavLink(),
)

/** A link the drawer shows: its title and where it leads. */
@Serializable
data class NavLink(val title: String? = null, val url: String? = null)

/** A drawer row's icon, with the image shown when it has none and its corner style. */
@Serializable
data class NavMedia(val url: String? = null, val fallBackImageUrl: String? = null, val imageStyle: String? = null)

/** One drawer row: its link and icon. */
@Serializable
data class NavItem(val content: NavLink = NavLink(), val media: NavMedia? = null)

/** An entry of the drawer's list, a row (`item`) or a titled section of rows (`section`). */
@Serializable
sealed class DrawerEntry {
    abstract fun getType(): String
}

@Serializable
@SerialName("item")
data class ItemData(val content: NavItem = NavItem()) : DrawerEntry() {
    override fun getType() = "item"
}

@Serializable
@SerialName("section")
data class SectionData(val title: String? = null, val items: List<ItemData>? = null) : DrawerEntry() {
    override fun getType() = "section"
}

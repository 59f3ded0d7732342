/*
 * Exposes drawable resource ids under their resource names, so widgets refer to the shop's icons
 * through this one object.
 */
package com.shop.common.ui.widget

/** The shop tab's drawables, by the names its widgets use. */
object DrawableIcons {
    /**
     * Each value is an Int resource id, read once when the object is first used. Removing one of
     * these drawables stops this object from compiling.
     */
    val app_gradient_bg = R.drawable.app_gradient_bg
    val chevron_left = R.drawable.chevron_left
    val ham_burger = R.drawable.ham_burger
    val ic_arrow = R.drawable.ic_arrow
    val ic_bag = R.drawable.ic_bag
    val ic_bookmark = R.drawable.ic_bookmark
    val ic_dorririx_shop_black = R.drawable.ic_dorririx_shop_black
    val ic_dorririx_shop_white = R.drawable.ic_dorririx_shop_white
    val ic_error = R.drawable.ic_error
    val ic_offline = R.drawable.ic_offline
    val ic_play = R.drawable.ic_play
    val ic_s_cross = R.drawable.ic_s_cross
    val ic_s_crown = R.drawable.ic_s_crown
    val ic_star = R.drawable.ic_star
    val ic_user = R.drawable.ic_user
    val ic_volume_off = R.drawable.ic_volume_off
    val ic_volume_on = R.drawable.ic_volume_on
    val loader = R.drawable.loader
    val ribbon_tail = R.drawable.ribbon_tail
}

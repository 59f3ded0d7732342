/*
 * Copies resource ids from the platform module's generated R class into holder objects grouped by
 * kind: colours, strings, drawables, layouts, a font and view ids. Callers then name a holder
 * field instead of R. Each field is @JvmField, so Java code reads it as a plain static field with
 * no getter. The values come from R at build time, so renaming or deleting a resource breaks
 * compilation here, and a new resource needs a field in the matching holder.
 */
package com.dorririx.platform

/** The live platform's resource ids by type, as the shopping bag's views read them. */
object ColorResources {
    @JvmField val green_soft = R.color.green_soft
    @JvmField val grey_shade_text = R.color.grey_shade_text
    @JvmField val grey_shade_text_light = R.color.grey_shade_text_light
    @JvmField val ketchup = R.color.ketchup
    @JvmField val product_tile_discount_view_bg = R.color.product_tile_discount_view_bg
    @JvmField val strawberry = R.color.strawberry
    @JvmField val strawberry_o_05 = R.color.strawberry_o_05
    @JvmField val strawberry_o_10 = R.color.strawberry_o_10
    @JvmField val transparent = R.color.transparent
    @JvmField val white = R.color.white
    @JvmField val white_60 = R.color.white_60
    @JvmField val white_five = R.color.white_five
    @JvmField val yellow_text_color = R.color.yellow_text_color
}

/**
 * String resource ids; each field keeps its resource's name, except following_text.
 */
object ResourceStrings {
    @JvmField val apply = R.string.apply
    @JvmField val apply_valid_coupon = R.string.apply_valid_coupon
    @JvmField val coupon_discount = R.string.coupon_discount
    @JvmField val coupon_discount_name = R.string.coupon_discount_name
    @JvmField val expires_in = R.string.expires_in
    @JvmField val expires_on = R.string.expires_on
    @JvmField val hr = R.string.hr
    @JvmField val hrs = R.string.hrs
    @JvmField val min = R.string.min
    @JvmField val mins = R.string.mins
    @JvmField val qty_label = R.string.qty_label
    @JvmField val remove = R.string.remove
    @JvmField val sold_out_msg = R.string.sold_out_msg
    @JvmField val hh_mm_timer = R.string.hh_mm_timer
    @JvmField val buy_now = R.string.buy_now
    @JvmField val go_to_bag = R.string.go_to_bag
    /**
     * The field name differs from the resource it holds, R.string.following, so search by the
     * resource name when tracing where the string is used.
     */
    @JvmField val following_text = R.string.following
    @JvmField val time_out_text = R.string.time_out_text
}

object DrawableResources {
    @JvmField val coin = R.drawable.coin
    @JvmField val ic_coupon_placeholder = R.drawable.ic_coupon_placeholder
    @JvmField val ic_coupon_selected_placeholder = R.drawable.ic_coupon_selected_placeholder
    @JvmField val ic_down_arrow_small = R.drawable.ic_down_arrow_small
    @JvmField val ic_up_arrow_small = R.drawable.ic_up_arrow_small
    @JvmField val ic_go_to_bag = R.drawable.ic_go_to_bag
}

/**
 * Layout ids; AppResources2 below holds further layout ids, so check both holders when looking for
 * a layout.
 */
object LayoutResources {
    @JvmField val coupon_view_holder = R.layout.coupon_view_holder
    @JvmField val payment_detail_view_holder = R.layout.payment_detail_view_holder
}

object AppResources2 {
    @JvmField val coupon_item_view_holder = R.layout.coupon_item_view_holder
    @JvmField val fomo_view = R.layout.fomo_view
    @JvmField val product_tile_view_holder = R.layout.product_tile_view_holder
    @JvmField val request_join_strip = R.layout.request_join_strip
}

/**
 * Holds a font resource id, not a general app resource.
 */
object AppResources {
    @JvmField val poppins_bold_italic = R.font.poppins_bold_italic
}

/**
 * View ids from R.id; they are only ids, so each view must exist in whichever layout is searched
 * for it.
 */
object IdRes {
    @JvmField val coupons = R.id.coupons
    @JvmField val coupons_bg = R.id.coupons_bg
    @JvmField val deal_of_the_hour = R.id.deal_of_the_hour
    @JvmField val footer_bg = R.id.footer_bg
    @JvmField val footer_group = R.id.footer_group
    @JvmField val footer_text = R.id.footer_text
    @JvmField val timer_bg = R.id.timer_bg
    @JvmField val timer_group = R.id.timer_group
    @JvmField val timer_text = R.id.timer_text
    @JvmField val btn_request_join = R.id.btn_request_join
    @JvmField val ic_request_cancel = R.id.ic_request_cancel
    @JvmField val ic_request_join = R.id.ic_request_join
    @JvmField val request_join_msg = R.id.request_join_msg
    @JvmField val request_timer = R.id.request_timer
}

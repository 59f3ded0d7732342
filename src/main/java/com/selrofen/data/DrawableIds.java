/*
 * Drawable resource IDs held as static ints for code such as RemoteViewsBuilder, which draws
 * glance_text_logo. The fields are not final, so they are not compile-time constants and each use
 * reads the field.
 */
package com.selrofen.data;

/**
 * Stores the Drawable resource IDs resolved by AAPT.
 */
public final class DrawableIds {

    public static int close_btn_white_circle_black_cross = 2131231347;
    public static int glance_icon_ls_article = 2131231780;
    public static int glance_icon_ls_video = 2131231781;
    public static int glance_text_logo = 2131231789;
    public static int glance_rounded_corner = 2131231786;
    public static int icon_swipe_left = 2131232019;
    public static int img1 = 2131232020;
    public static int img2 = 2131232021;
    public static int img3 = 2131232022;
    public static int img4 = 2131232023;
    public static int oem_logo = 2131232131;
    public static int ribbon_bg = 2131232162;
    public static int ribbon_cta_bg = 2131232163;

    /**
     * The private constructor keeps this a holder of static fields only.
     */
    private DrawableIds() {
    }
}

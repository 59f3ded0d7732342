/*
 * View IDs inside the tagline layout on which RemoteViewsBuilder sets text, colors, visibility and
 * bitmaps. ribbon_icon and icon_glance_context are also the keys of the image map it returns, so
 * changing either value changes the map key as well.
 */
package com.selrofen.data;

public final class ViewIds {
    public static int bgImg = 2131427483;
    public static int context_holder = 2131427602;
    public static int cta = 2131427654;
    public static int ctaImg = 2131427655;
    public static int glance_brandlogo = 2131427880;
    public static int icon_glance_context = 2131427934;
    public static int peek_ribbon = 2131428257;
    public static int ribbon_close_btn = 2131428351;
    public static int ribbon_cta_text = 2131428352;
    public static int ribbon_icon = 2131428353;
    public static int ribbon_sub_text = 2131428354;
    public static int ribbon_title = 2131428355;
    public static int rootLayout = 2131428363;
    public static int subText = 2131428494;
    public static int tagline_container = 2131428543;
    public static int text = 2131428548;
    public static int text_glance_context = 2131428562;

    private ViewIds() {
    }
}

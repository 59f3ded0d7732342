/*
 * Holds named int values as public static, non-final fields in a class that cannot be
 * instantiated. They are read at run time rather than inlined, and any code can reassign them.
 */
package com.selrofen.ui;

public final class DrawableRes {
    public static int activity_icon = 2131231240;
    public static int bg_popup = 2131231283;
    public static int glance_text_icon = 2131231788;
    public static int ic_arrow_back_24 = 2131231811;
    public static int ic_arrow_right_black_24dp = 2131231815;
    public static int ic_arrow_right_gray_24dp = 2131231816;
    public static int ic_arrow_right_grey_40dp = 2131231817;
    public static int ic_choose_another_photo = 2131231846;
    public static int ic_edit = 2131231864;
    public static int ic_freq_edit = 2131231873;
    public static int ic_glance_red = 2131231886;
    public static int ic_info_24dp = 2131231904;
    public static int ic_remove_current_photo = 2131231973;
    public static int reactivation_bg = 2131232149;
    public static int rec_red_background = 2131232156;
    public static int view_disable_toggle_background = 2131232219;
    public static int wallpaper_background = 2131232220;

    /**
     * The private constructor blocks instantiation.
     */
    private DrawableRes() {
    }
}

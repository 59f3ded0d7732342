/*
 * Holds named int values as public static, non-final fields in a class that cannot be
 * instantiated. They are read at run time and can be reassigned.
 */
package com.selrofen.ui;

public final class LayoutRes {
    public static int activity_about = 2131623965;
    public static int activity_languages_categories = 2131623977;
    public static int activity_wallpaper = 2131623990;
    public static int bottom_sheet_edit_wallpaper = 2131623999;
    public static int image_container = 2131624149;
    public static int layout_reactivation_eula_pp = 2131624186;
    public static int popup_freq_item = 2131624277;
    public static int title_container = 2131624311;
    public static int toolbar_custom = 2131624313;
    public static int wallpaper_item = 2131624318;

    /**
     * The private constructor blocks instantiation.
     */
    private LayoutRes() {
    }
}

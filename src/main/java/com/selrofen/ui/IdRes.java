/*
 * Holds named int values as public static, non-final fields in a class that cannot be
 * instantiated. They are therefore read at run time rather than inlined as constants, and any code
 * can reassign them.
 */
package com.selrofen.ui;

public final class IdRes {
    public static int alert_view = 2131427425;
    /**
     * StringRes has its own app_version with a different value, so the class qualifier decides
     * which one is read.
     */
    public static int app_version = 2131427450;
    public static int app_version_divider = 2131427451;
    public static int app_version_label = 2131427453;
    public static int appbar = 2131427455;
    public static int back = 2131427469;
    public static int bottomItem = 2131427491;
    public static int button_1 = 2131427519;
    public static int button_2 = 2131427520;
    public static int container = 2131427593;
    /**
     * country, remove_photo and replace_photo likewise exist in StringRes with different values.
     */
    public static int country = 2131427648;
    public static int country_divider = 2131427649;
    public static int country_label = 2131427650;
    public static int description_text = 2131427688;
    public static int editIcon = 2131427746;
    public static int heading_text = 2131427913;
    public static int imageView = 2131427947;
    public static int lang_categories_recycler_view = 2131428001;
    public static int logo_text = 2131428068;
    public static int page_title = 2131428239;
    public static int parent_layout = 2131428245;
    public static int personal_wallpaper_list = 2131428259;
    public static int photo = 2131428261;
    public static int remove_photo = 2131428343;
    public static int replace_photo = 2131428344;
    public static int sub_title = 2131428498;
    public static int third_party_libs = 2131428589;
    public static int title = 2131428599;
    public static int toast_text = 2131428607;
    public static int toolbar = 2131428614;
    public static int wallpaper_freq = 2131428729;
    public static int wallpaper_freq_info = 2131428730;
    public static int wallpaper_freq_title = 2131428731;

    /**
     * The private constructor blocks instantiation.
     */
    private IdRes() {
    }
}

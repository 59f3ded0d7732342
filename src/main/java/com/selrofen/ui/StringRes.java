/*
 * Holds named int values as public static fields in a class that cannot be instantiated. The
 * fields are not final, so they are not compile-time constants: a switch case or an annotation
 * cannot use them, and reads see the current value rather than an inlined copy. Several names here
 * also exist in IdRes with different values, so every reference needs the right class qualifier.
 */
package com.selrofen.ui;

public final class StringRes {
    public static int about_glance = 2132017180;
    public static int add_photos_from_gallery = 2132017189;
    public static int agree = 2132017197;
    /**
     * IdRes.app_version is a different field with a different value.
     */
    public static int app_version = 2132017206;
    public static int cancel = 2132017236;
    public static int copied_to_clipboard = 2132017293;
    public static int copy_user_id = 2132017296;
    /**
     * IdRes also declares country, with its own value.
     */
    public static int country = 2132017394;
    public static int edit_wallpaper = 2132017450;
    public static int eula_pp_description = 2132017459;
    public static int freq_dropdown_label = 2132017538;
    public static int freq_photo = 2132017539;
    /**
     * generated_user_id and user_id are two separate fields with distinct values.
     */
    public static int generated_user_id = 2132017548;
    public static int glance = 2132017557;
    public static int glance_app_version = 2132017571;
    public static int glance_gallery_cannot_add_photos_toast = 2132017630;
    public static int language_choose_category = 2132017917;
    public static int language_choose_content = 2132017918;
    public static int lockscreen = 2132017927;
    public static int ls_nudge_text = 2132017939;
    public static int parentalControl = 2132018105;
    public static int permission_key = 2132018116;
    public static int personal_wallpaper_setting_info = 2132018118;
    public static int reactivation = 2132018144;
    public static int reactivation_check_box = 2132018145;
    public static int reactivation_eula_privacy = 2132018147;
    public static int reactivation_experience = 2132018148;
    public static int reactivation_sub_text = 2132018149;
    public static int reactivation_text_main = 2132018150;
    public static int reactivation_toast = 2132018151;
    public static int reactivation_trending = 2132018152;
    public static int reactivation_turned_on = 2132018153;
    /**
     * remove_photo and replace_photo also exist in IdRes with different values; these two are the
     * StringRes ones.
     */
    public static int remove_photo = 2132018173;
    public static int replace_photo = 2132018174;
    public static int setting_tile_subtitle = 2132018229;
    public static int settings_about = 2132018233;
    public static int settings_activate_on_ls = 2132018234;
    public static int settings_advanced = 2132018235;
    public static int settings_categories_title = 2132018236;
    public static int settings_device_ids = 2132018237;
    public static int settings_do_not_share = 2132018238;
    public static int settings_eula = 2132018239;
    /**
     * Each _global field is a separate entry next to its plain counterpart, such as settings_eula,
     * and has its own value; nothing here chooses between the two.
     */
    public static int settings_eula_global = 2132018240;
    public static int settings_eula_pp_no_internet = 2132018241;
    public static int settings_glance_sub_title = 2132018243;
    public static int settings_glance_sub_title_global = 2132018244;
    public static int settings_google_ad_id = 2132018245;
    public static int settings_help_feedback = 2132018246;
    public static int settings_internet_connection = 2132018247;
    public static int settings_languages_categories = 2132018248;
    public static int settings_languages_categories_sub_title = 2132018249;
    public static int settings_last_update = 2132018250;
    public static int settings_lock_screen_info = 2132018251;
    public static int settings_mobile_data_connection = 2132018256;
    public static int settings_msg_current_resource = 2132018257;
    public static int settings_other_privacy_rights = 2132018258;
    public static int settings_privacy_policy = 2132018262;
    public static int settings_privacy_settings = 2132018263;
    public static int settings_rd_only_glance_stories = 2132018264;
    public static int settings_rd_wallpaper_mix = 2132018265;
    public static int settings_show_on_ls = 2132018266;
    public static int settings_show_on_ls_sub_title = 2132018267;
    public static int settings_terms_conditions = 2132018269;
    public static int settings_terms_of_use = 2132018270;
    public static int settings_update_complete = 2132018271;
    public static int settings_update_content_sub_title = 2132018272;
    public static int settings_update_content_title = 2132018273;
    public static int settings_update_now = 2132018274;
    public static int settings_update_unavailable = 2132018275;
    public static int settings_updating = 2132018276;
    /**
     * Declared alphabetically, so four comes before three and two; the number comes from the name,
     * not from the declaration order.
     */
    public static int settings_wallpaper_frequency_four = 2132018278;
    public static int settings_wallpaper_frequency_three = 2132018279;
    public static int settings_wallpaper_frequency_two = 2132018280;
    public static int settings_wallpaper_mix = 2132018281;
    public static int settings_wallpaper_mix_added = 2132018282;
    public static int settings_wallpaper_mix_cancel = 2132018283;
    /**
     * settings_wallpaper_mix_freq1 to freq3 form a set separate from
     * settings_wallpaper_frequency_two to four and from freq_photo.
     */
    public static int settings_wallpaper_mix_freq1 = 2132018284;
    public static int settings_wallpaper_mix_freq2 = 2132018285;
    public static int settings_wallpaper_mix_freq3 = 2132018286;
    public static int settings_wallpaper_mix_img_freq = 2132018287;
    public static int settings_wallpaper_mix_img_freq_subtext = 2132018288;
    public static int settings_wallpaper_mix_info = 2132018289;
    public static int settings_wallpaper_mix_info_sub = 2132018290;
    public static int settings_wallpaper_mix_not_now = 2132018291;
    public static int settings_wallpaper_mix_select = 2132018292;
    public static int settings_withdraw_consent = 2132018293;
    public static int settings_withdraw_consent_confirmation = 2132018294;
    public static int settings_withdraw_consent_description = 2132018295;
    public static int settings_withdraw_positive_action = 2132018296;
    public static int setup_wizard = 2132018297;
    public static int terms_and_pp = 2132018337;
    /**
     * IdRes has a field named third_party_libs, while this one is third_part_libs, so each must be
     * looked up by its exact name.
     */
    public static int third_part_libs = 2132018340;
    public static int turn_on = 2132018354;
    public static int use_your_photo_on_lockscreen = 2132018367;
    public static int user_id = 2132018368;

    /**
     * The private constructor blocks instantiation.
     */
    private StringRes() {
    }
}

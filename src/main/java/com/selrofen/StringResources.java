/*
 * Holds a fixed set of named int identifiers as public static fields of a class that cannot be
 * instantiated, so callers read them straight from the class. Values rise in step with the
 * alphabetical order of the names, from 2132017182 for activate_glance up to 2132018403 for yes,
 * with gaps between most neighbours and no value used twice.
 */
package com.selrofen;

public final class StringResources {

  /**
   * The only constructor is private, so no instance can be created outside the class and every
   * member is reached statically.
   */
  private StringResources() {
  }

  /**
   * Each field is static but not final, so the compiler does not copy its value into callers and
   * every read fetches the field's current value; an assignment to one would change it for all
   * later readers.
   */
  public static int activate_glance = 2132017182;

  public static int agree = 2132017197;

  public static int app_name = 2132017203;

  public static int cancel = 2132017236;

  /**
   * Each sub_title and title pair sits on adjacent values, for example
   * categories_modified_sub_title at 2132017241 and categories_modified_title at 2132017242, and
   * the same holds for the glance_ls_turned_off, modify_categories and why_deactivate_glance
   * pairs.
   */
  public static int categories_modified_sub_title = 2132017241;

  public static int categories_modified_title = 2132017242;

  public static int com_google_firebase_crashlytics_mapping_file_id = 2132017266;

  public static int default_web_client_id = 2132017406;

  public static int disable_reactivation_confirm_msg = 2132017438;

  public static int disable_reactivation_confirm_title = 2132017439;

  public static int done = 2132017444;

  public static int eula_pp_description = 2132017459;

  public static int gcm_defaultSenderId = 2132017547;

  public static int glance_ls_turned_off_sub_title = 2132017709;

  public static int glance_ls_turned_off_title = 2132017710;

  public static int google_api_key = 2132017856;

  public static int google_app_id = 2132017857;

  public static int google_crash_reporting_api_key = 2132017858;

  public static int google_storage_bucket = 2132017859;

  public static int ls_nudge_click_text = 2132017938;

  public static int modify_categories_sub_title = 2132017978;

  public static int modify_categories_title = 2132017979;

  public static int no = 2132018049;

  public static int parental_activity_button_text = 2132018106;

  public static int parental_activity_subtitle = 2132018107;

  public static int parental_activity_title = 2132018108;

  public static int pictorial_name = 2132018125;

  public static int project_id = 2132018137;

  public static int reactivation_eula_pp_global = 2132018146;

  public static int reactivation_sub_text = 2132018149;

  public static int reactivation_text_main = 2132018150;

  public static int reactivation_turned_on = 2132018153;

  public static int realme_community = 2132018156;

  public static int realme_phoneManager = 2132018157;

  public static int realme_store = 2132018158;

  /**
   * The six reason_ fields hold the consecutive values 2132018159 through 2132018164, one per
   * name, in the order they are declared.
   */
  public static int reason_battery_usage = 2132018159;

  public static int reason_content_not_engaging = 2132018160;

  public static int reason_data_usage = 2132018161;

  public static int reason_kid_spend_time = 2132018162;

  public static int reason_other = 2132018163;

  public static int reason_personal_wallpaper = 2132018164;

  public static int select_interest = 2132018205;

  public static int settings_advanced = 2132018235;

  public static int settings_eula_global = 2132018240;

  public static int settings_eula_pp_no_internet = 2132018241;

  public static int settings_gesture = 2132018242;

  public static int settings_glance_sub_title_global = 2132018244;

  public static int settings_ls_gestures_title = 2132018253;

  public static int settings_ls_gestures_title_sub = 2132018254;

  public static int settings_ls_gestures_toast = 2132018255;

  public static int settings_personal_photo = 2132018259;

  public static int settings_tagline_text = 2132018268;

  public static int settings_terms_conditions = 2132018269;

  public static int settings_terms_of_use = 2132018270;

  public static int settings_withdraw_consent = 2132018293;

  public static int settings_withdraw_consent_confirmation = 2132018294;

  public static int settings_withdraw_consent_description = 2132018295;

  public static int terms_and_pp = 2132018337;

  public static int turn_off_glance = 2132018353;

  public static int why_deactivate_glance_sub_title = 2132018396;

  public static int why_deactivate_glance_title = 2132018397;

  /**
   * The four wmix_popup_ fields run consecutively from 2132018398 to 2132018401, directly after
   * why_deactivate_glance_title at 2132018397.
   */
  public static int wmix_popup_apply = 2132018398;

  public static int wmix_popup_notnow = 2132018399;

  public static int wmix_popup_subtitle = 2132018400;

  public static int wmix_popup_title = 2132018401;

  public static int yes = 2132018403;
}

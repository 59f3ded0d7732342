/*
 * Holds a fixed table of named int values, one public static field per name, which other code
 * reads as DrawableIds.<name>. The class has no behaviour of its own: it cannot be instantiated or
 * subclassed, so static field access is its only use. The values are assigned once, when the class
 * is initialized on first access, and nothing in the class changes them afterwards. Values grow
 * steadily down the file but leave gaps between some neighbours, so each value has to be read from
 * its own field and never worked out from another field by arithmetic.
 */
package coui.support.appcompat;

/**
 * Declared final with only a private constructor, so there are no instances and no subclasses, and
 * every member is reached statically. Adding a field only needs a new unique name and value.
 * Because the fields are not final, they are not compile-time constants, so callers cannot use
 * them as switch case labels or annotation values; each read fetches the field's current value at
 * run time instead.
 */
public final class DrawableIds {

    /**
     * The body is empty and nothing in the class calls this constructor, so no instance is ever
     * created. Its only effect is to stop other code from writing new DrawableIds().
     */
    private DrawableIds() {
    }

    /**
     * The abc_ names open the table. From this field down to
     * abc_spinner_textfield_background_material, the values run in steps of exactly one: 63 fields
     * covering 2131231158 through 2131231220. Within that run a field's value equals 2131231158
     * plus its position; for example abc_btn_check_material, the fourth field, holds 2131231158 +
     * 3 = 2131231161. Code must still not rely on that offset, because the run ends at the next
     * line but one.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 2131231158;
    public static int abc_action_bar_item_background_material = 2131231159;
    public static int abc_btn_borderless_material = 2131231160;
    public static int abc_btn_check_material = 2131231161;
    public static int abc_btn_check_material_anim = 2131231162;
    public static int abc_btn_check_to_on_mtrl_000 = 2131231163;
    public static int abc_btn_check_to_on_mtrl_015 = 2131231164;
    public static int abc_btn_colored_material = 2131231165;
    public static int abc_btn_default_mtrl_shape = 2131231166;
    public static int abc_btn_radio_material = 2131231167;
    public static int abc_btn_radio_material_anim = 2131231168;
    public static int abc_btn_radio_to_on_mtrl_000 = 2131231169;
    public static int abc_btn_radio_to_on_mtrl_015 = 2131231170;
    public static int abc_btn_switch_to_on_mtrl_00001 = 2131231171;
    public static int abc_btn_switch_to_on_mtrl_00012 = 2131231172;
    public static int abc_cab_background_internal_bg = 2131231173;
    public static int abc_cab_background_top_material = 2131231174;
    public static int abc_cab_background_top_mtrl_alpha = 2131231175;
    public static int abc_control_background_material = 2131231176;
    public static int abc_dialog_material_background = 2131231177;
    public static int abc_edit_text_material = 2131231178;
    public static int abc_ic_ab_back_material = 2131231179;
    public static int abc_ic_arrow_drop_right_black_24dp = 2131231180;
    public static int abc_ic_clear_material = 2131231181;
    public static int abc_ic_commit_search_api_mtrl_alpha = 2131231182;
    public static int abc_ic_go_search_api_material = 2131231183;
    public static int abc_ic_menu_copy_mtrl_am_alpha = 2131231184;
    public static int abc_ic_menu_cut_mtrl_alpha = 2131231185;
    public static int abc_ic_menu_overflow_material = 2131231186;
    public static int abc_ic_menu_paste_mtrl_am_alpha = 2131231187;
    public static int abc_ic_menu_selectall_mtrl_alpha = 2131231188;
    public static int abc_ic_menu_share_mtrl_alpha = 2131231189;
    public static int abc_ic_search_api_material = 2131231190;
    public static int abc_ic_voice_search_api_material = 2131231191;
    public static int abc_item_background_holo_dark = 2131231192;
    public static int abc_item_background_holo_light = 2131231193;
    public static int abc_list_divider_material = 2131231194;
    public static int abc_list_divider_mtrl_alpha = 2131231195;
    public static int abc_list_focused_holo = 2131231196;
    public static int abc_list_longpressed_holo = 2131231197;
    public static int abc_list_pressed_holo_dark = 2131231198;
    public static int abc_list_pressed_holo_light = 2131231199;
    public static int abc_list_selector_background_transition_holo_dark = 2131231200;
    public static int abc_list_selector_background_transition_holo_light = 2131231201;
    public static int abc_list_selector_disabled_holo_dark = 2131231202;
    public static int abc_list_selector_disabled_holo_light = 2131231203;
    public static int abc_list_selector_holo_dark = 2131231204;
    public static int abc_list_selector_holo_light = 2131231205;
    public static int abc_menu_hardkey_panel_mtrl_mult = 2131231206;
    public static int abc_popup_background_mtrl_mult = 2131231207;
    public static int abc_ratingbar_indicator_material = 2131231208;
    public static int abc_ratingbar_material = 2131231209;
    public static int abc_ratingbar_small_material = 2131231210;
    public static int abc_scrubber_control_off_mtrl_alpha = 2131231211;
    public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131231212;
    public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131231213;
    public static int abc_scrubber_primary_mtrl_alpha = 2131231214;
    public static int abc_scrubber_track_mtrl_alpha = 2131231215;
    public static int abc_seekbar_thumb_material = 2131231216;
    public static int abc_seekbar_tick_mark_material = 2131231217;
    public static int abc_seekbar_track_material = 2131231218;
    public static int abc_spinner_mtrl_am_alpha = 2131231219;
    public static int abc_spinner_textfield_background_material = 2131231220;
    /**
     * The step of one breaks here. The previous field holds 2131231220 and this one holds
     * 2131231223, so 2131231220 + 1 = 2131231221 and 2131231222 belong to no field in this class.
     * Code that computed a neighbouring value by adding one would get a number that no name here
     * stands for.
     */
    public static int abc_switch_thumb_material = 2131231223;
    public static int abc_switch_track_mtrl_alpha = 2131231224;
    public static int abc_tab_indicator_material = 2131231225;
    public static int abc_tab_indicator_mtrl_alpha = 2131231226;
    public static int abc_text_cursor_material = 2131231227;
    /**
     * A second break in the abc_ run: abc_text_cursor_material above holds 2131231227, and this
     * field jumps to 2131231231. From here to abc_vector_test the step of one resumes, 2131231231
     * through 2131231236.
     */
    public static int abc_textfield_activated_mtrl_alpha = 2131231231;
    public static int abc_textfield_default_mtrl_alpha = 2131231232;
    public static int abc_textfield_search_activated_mtrl_alpha = 2131231233;
    public static int abc_textfield_search_default_mtrl_alpha = 2131231234;
    public static int abc_textfield_search_material = 2131231235;
    /**
     * Last abc_ field and the largest value in the prefix, 2131231236. The blank line that follows
     * separates name prefixes, and here it also falls where the value jumps to 2131231248.
     */
    public static int abc_vector_test = 2131231236;

    /**
     * Two fields with consecutive values, 2131231248 and 2131231249. They are the only avd_ names
     * in the class.
     */
    public static int avd_hide_password = 2131231248;
    public static int avd_show_password = 2131231249;

    /**
     * Four btn_checkbox_ fields with consecutive values, 2131231312 through 2131231315. They cover
     * the checked and unchecked states and the two directions of change between them, each under
     * its own value.
     */
    public static int btn_checkbox_checked_mtrl = 2131231312;
    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231313;
    public static int btn_checkbox_unchecked_mtrl = 2131231314;
    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231315;

    /**
     * Four btn_radio_ fields, 2131231323 through 2131231326, in the same
     * on/off-plus-two-directions pattern as the checkbox group above. The radio values start 8
     * above the last checkbox value, 2131231315.
     */
    public static int btn_radio_off_mtrl = 2131231323;
    public static int btn_radio_off_to_on_mtrl_animation = 2131231324;
    public static int btn_radio_on_mtrl = 2131231325;
    public static int btn_radio_on_to_off_mtrl_animation = 2131231326;

    /**
     * The coui_ names form the longest group: 288 fields from here to
     * coui_window_background_selector, holding every value from 2131231368 through 2131231655 with
     * no gap (2131231655 - 2131231368 + 1 = 288). Because the run is unbroken, a field's value is
     * 2131231368 plus its position in the group. That holds only while the group stays contiguous,
     * so lookups should still go by name.
     */
    public static int coui_activity_content_foreground = 2131231368;
    public static int coui_activity_title_bar = 2131231369;
    public static int coui_alert_bottom_dialog_corner_button_background = 2131231370;
    public static int coui_alert_dialog_button = 2131231371;
    public static int coui_alert_dialog_item_background = 2131231372;
    public static int coui_alertdialog_button_background = 2131231373;
    public static int coui_alertdialog_button_disable = 2131231374;
    public static int coui_alertdialog_button_normal = 2131231375;
    public static int coui_alertdialog_button_pressed = 2131231376;
    public static int coui_alertdialog_content_background = 2131231377;
    public static int coui_alertdialog_content_full_background = 2131231378;
    public static int coui_alertdialog_list_area = 2131231379;
    public static int coui_alertdialog_title_bar = 2131231380;
    public static int coui_app_expander_close = 2131231381;
    public static int coui_app_expander_close_default = 2131231382;
    public static int coui_app_expander_open = 2131231383;
    public static int coui_app_expander_open_default = 2131231384;
    public static int coui_back_arrow = 2131231385;
    public static int coui_back_arrow_disabled = 2131231386;
    public static int coui_back_arrow_inverse_normal = 2131231387;
    public static int coui_back_arrow_inverse_pressed = 2131231388;
    public static int coui_back_arrow_inverse_selector = 2131231389;
    public static int coui_back_arrow_normal = 2131231390;
    public static int coui_back_arrow_pressed = 2131231391;
    public static int coui_bottom_alert_dialog_bg_landscape = 2131231392;
    public static int coui_bottom_alert_dialog_bg_portrait = 2131231393;
    public static int coui_bottom_alert_dialog_bg_with_shadow = 2131231394;
    public static int coui_bottom_tool_navigation_item_bg = 2131231395;
    /**
     * coui_btn_check holds 2131231396, which is 2131231368 + 28, the 29th coui_ field. Names that
     * differ only by a prefix such as shape_ hold unrelated values; coui_shape_btn_check further
     * down holds 2131231572. No two fields in the class share a value.
     */
    public static int coui_btn_check = 2131231396;
    public static int coui_btn_check_mark = 2131231397;
    public static int coui_btn_check_off_disabled = 2131231398;
    public static int coui_btn_check_off_normal = 2131231399;
    public static int coui_btn_check_on_disabled = 2131231400;
    public static int coui_btn_check_on_normal = 2131231401;
    public static int coui_btn_detail = 2131231402;
    public static int coui_btn_dropdown = 2131231403;
    public static int coui_btn_dropdown_disabled = 2131231404;
    public static int coui_btn_dropdown_normal = 2131231405;
    public static int coui_btn_dropdown_pressed = 2131231406;
    public static int coui_btn_eye_off = 2131231407;
    public static int coui_btn_eye_off_anim = 2131231408;
    public static int coui_btn_eye_on = 2131231409;
    public static int coui_btn_eye_on_anim = 2131231410;
    public static int coui_btn_large = 2131231411;
    public static int coui_btn_large_light = 2131231412;
    public static int coui_btn_next = 2131231413;
    public static int coui_btn_next_disabled = 2131231414;
    public static int coui_btn_next_focus = 2131231415;
    public static int coui_btn_next_normal = 2131231416;
    public static int coui_btn_next_pressed = 2131231417;
    public static int coui_btn_part_check_on_disabled = 2131231418;
    public static int coui_btn_part_check_on_normal = 2131231419;
    public static int coui_btn_radio = 2131231420;
    public static int coui_btn_radio_off = 2131231421;
    public static int coui_btn_radio_off_disabled = 2131231422;
    public static int coui_btn_radio_off_to_on_animation = 2131231423;
    public static int coui_btn_radio_on = 2131231424;
    public static int coui_btn_radio_on_disabled = 2131231425;
    public static int coui_btn_radio_on_to_off_animation = 2131231426;
    public static int coui_btn_select = 2131231427;
    public static int coui_btn_select_disable = 2131231428;
    public static int coui_btn_select_normal = 2131231429;
    public static int coui_btn_select_pressed = 2131231430;
    public static int coui_btn_small = 2131231431;
    public static int coui_btn_small_light = 2131231432;
    public static int coui_btn_stress = 2131231433;
    public static int coui_btn_stress_disabled = 2131231434;
    public static int coui_btn_stress_normal = 2131231435;
    public static int coui_btn_stress_pressed = 2131231436;
    public static int coui_center_alert_dialog_bg_no_orientation = 2131231437;
    public static int coui_center_alert_dialog_bg_with_shadow = 2131231438;
    /**
     * Seven checkbox transition and state names, consecutive from 2131231439 through 2131231445.
     * Each direction between the part, selected and unselected states has its own field, so
     * swapping the from/to order in a name gives a different value.
     */
    public static int coui_checkbox_part_to_selected = 2131231439;
    public static int coui_checkbox_part_to_unselected = 2131231440;
    public static int coui_checkbox_selected_to_part = 2131231441;
    public static int coui_checkbox_selected_to_unselected = 2131231442;
    public static int coui_checkbox_state = 2131231443;
    public static int coui_checkbox_unselected_to_part = 2131231444;
    public static int coui_checkbox_unselected_to_selected = 2131231445;
    public static int coui_detail_floating_arrow_down = 2131231446;
    public static int coui_detail_floating_arrow_up = 2131231447;
    public static int coui_detail_floating_background = 2131231448;
    public static int coui_divider_horizontal_default = 2131231449;
    public static int coui_divider_horizontal_without_padding = 2131231450;
    public static int coui_divider_preference_default = 2131231451;
    public static int coui_divider_preference_group = 2131231452;
    public static int coui_edit_text_delete_icon_normal = 2131231453;
    public static int coui_edit_text_delete_icon_pressed = 2131231454;
    public static int coui_edittext_background = 2131231455;
    public static int coui_edittext_default_background = 2131231456;
    public static int coui_edittext_default_background_focus = 2131231457;
    public static int coui_edittext_default_background_focus_tint = 2131231458;
    public static int coui_edittext_default_background_normal = 2131231459;
    public static int coui_edittext_password_icon = 2131231460;
    public static int coui_edittext_warning_background = 2131231461;
    public static int coui_edittext_warning_background_normal = 2131231462;
    public static int coui_expander_group = 2131231463;
    public static int coui_full_page_statement_privacy_icon = 2131231464;
    public static int coui_grid_selector_background = 2131231465;
    public static int coui_grid_selector_background_focus = 2131231466;
    public static int coui_grid_selector_background_pressed = 2131231467;
    public static int coui_ic_contact_picture = 2131231468;
    public static int coui_install_load_progress_circle_load = 2131231469;
    public static int coui_install_load_progress_circle_pause = 2131231470;
    public static int coui_install_load_progress_circle_reload = 2131231471;
    public static int coui_keyboard_view_top_close = 2131231472;
    public static int coui_keyboard_view_top_close_normal = 2131231473;
    public static int coui_keyboard_view_top_close_pressed = 2131231474;
    public static int coui_keyboard_view_top_detail = 2131231475;
    public static int coui_keyboard_view_top_detail_normal = 2131231476;
    public static int coui_keyboard_view_top_detail_pressed = 2131231477;
    public static int coui_keybord_view_top_bg = 2131231478;
    public static int coui_like_icon = 2131231479;
    public static int coui_like_icon_normal = 2131231480;
    public static int coui_like_icon_pressed = 2131231481;
    public static int coui_list_preference_bg = 2131231482;
    public static int coui_list_selector_background = 2131231483;
    public static int coui_list_selector_background_disabled = 2131231484;
    public static int coui_list_selector_background_transition = 2131231485;
    public static int coui_list_statusbar_bg = 2131231486;
    public static int coui_list_toolbar_bg = 2131231487;
    public static int coui_lock_pattern_inner_circle = 2131231488;
    public static int coui_lock_pattern_outer_circle = 2131231489;
    public static int coui_menu_background = 2131231490;
    public static int coui_menu_dropdown_panel = 2131231491;
    public static int coui_menu_ic_cancel = 2131231492;
    public static int coui_menu_ic_checkbox = 2131231493;
    public static int coui_menu_ic_checkbox_selected = 2131231494;
    public static int coui_menu_ic_save = 2131231495;
    public static int coui_navigation_popup_bg = 2131231496;
    public static int coui_number_keyboard_blur_circle = 2131231497;
    public static int coui_number_keyboard_delete = 2131231498;
    public static int coui_number_keyboard_normal_circle = 2131231499;
    public static int coui_page_indicator_dot = 2131231500;
    public static int coui_page_indicator_dot_stroke = 2131231501;
    public static int coui_panel_bg_with_shadow = 2131231502;
    public static int coui_panel_bg_without_shadow = 2131231503;
    public static int coui_panel_drag_view = 2131231504;
    public static int coui_panel_nine_patch_bg_with_shadow = 2131231505;
    public static int coui_picker_full_bg = 2131231506;
    public static int coui_popup_list_bottom_normal = 2131231507;
    public static int coui_popup_list_bottom_pressed = 2131231508;
    public static int coui_popup_list_bottom_selector = 2131231509;
    public static int coui_popup_list_center_normal = 2131231510;
    public static int coui_popup_list_center_pressed = 2131231511;
    public static int coui_popup_list_center_selector = 2131231512;
    public static int coui_popup_list_selector = 2131231513;
    public static int coui_popup_list_top_normal = 2131231514;
    public static int coui_popup_list_top_pressed = 2131231515;
    public static int coui_popup_list_top_selector = 2131231516;
    public static int coui_popup_list_window_bg = 2131231517;
    public static int coui_preference_bg_selector = 2131231518;
    public static int coui_progress_horizontal = 2131231519;
    public static int coui_progress_indeterminate_horizontal = 2131231520;
    public static int coui_progressbar_bg_full = 2131231521;
    public static int coui_progressbar_indeterminate1 = 2131231522;
    public static int coui_progressbar_indeterminate2 = 2131231523;
    public static int coui_progressbar_indeterminate3 = 2131231524;
    public static int coui_progressbar_progress_full = 2131231525;
    public static int coui_rate_star_big_half = 2131231526;
    public static int coui_rate_star_big_off = 2131231527;
    public static int coui_rate_star_big_on = 2131231528;
    public static int coui_rate_star_small_half = 2131231529;
    public static int coui_rate_star_small_off = 2131231530;
    public static int coui_rate_star_small_on = 2131231531;
    public static int coui_ratingbar_drawable_big = 2131231532;
    public static int coui_ratingbar_drawable_small = 2131231533;
    public static int coui_rotate_expander = 2131231534;
    public static int coui_round_image_view_shadow = 2131231535;
    public static int coui_scrollbar_handle_horizontal = 2131231536;
    public static int coui_scrollbar_handle_vertical = 2131231537;
    public static int coui_scrollbar_thumb = 2131231538;
    public static int coui_search_clear_selector = 2131231539;
    public static int coui_search_view_cursor = 2131231540;
    public static int coui_search_view_icon = 2131231541;
    public static int coui_searchview_cancel_button_bg = 2131231542;
    public static int coui_searchview_corner_rect_bg = 2131231543;
    public static int coui_searchview_edit_background = 2131231544;
    public static int coui_searchview_textfield_default = 2131231545;
    public static int coui_searchview_textfield_disable = 2131231546;
    public static int coui_searchview_voice = 2131231547;
    public static int coui_searchview_voice_normal = 2131231548;
    public static int coui_searchview_voice_pressed = 2131231549;
    public static int coui_security_password_bg = 2131231550;
    public static int coui_security_password_end_key_bg = 2131231551;
    public static int coui_security_password_end_key_default = 2131231552;
    public static int coui_security_password_end_key_next = 2131231553;
    public static int coui_security_password_end_key_normal = 2131231554;
    public static int coui_security_password_end_key_pressed = 2131231555;
    public static int coui_security_password_end_key_previous = 2131231556;
    public static int coui_security_password_end_key_search = 2131231557;
    public static int coui_security_password_key_normal = 2131231558;
    public static int coui_security_password_key_pressed = 2131231559;
    public static int coui_security_password_normal_key_bg = 2131231560;
    public static int coui_security_password_popup_bg = 2131231561;
    public static int coui_security_password_special_item_bg = 2131231562;
    public static int coui_security_password_special_key_bg = 2131231563;
    public static int coui_security_password_special_key_normal = 2131231564;
    public static int coui_security_password_special_key_pressed = 2131231565;
    public static int coui_security_password_symbol_key_bg = 2131231566;
    public static int coui_security_password_symbol_key_normal = 2131231567;
    public static int coui_security_password_symbol_key_pressed = 2131231568;
    public static int coui_seek_thumb = 2131231569;
    public static int coui_seek_thumb_disable = 2131231570;
    public static int coui_seek_thumb_normal = 2131231571;
    /**
     * Eight coui_shape_ checkbox names, 2131231572 through 2131231579, parallel to the
     * coui_btn_check and coui_checkbox_ names above. The set is smaller: it has no
     * part-to-selected or selected-to-part entries, so not every coui_checkbox_ name has a shape_
     * counterpart.
     */
    public static int coui_shape_btn_check = 2131231572;
    public static int coui_shape_btn_check_off_disabled = 2131231573;
    public static int coui_shape_btn_check_off_normal = 2131231574;
    public static int coui_shape_checkbox_part_to_unselected = 2131231575;
    public static int coui_shape_checkbox_selected_to_unselected = 2131231576;
    public static int coui_shape_checkbox_state = 2131231577;
    public static int coui_shape_checkbox_unselected_to_part = 2131231578;
    public static int coui_shape_checkbox_unselected_to_selected = 2131231579;
    public static int coui_simple_lock_filled_rectangle_icon = 2131231580;
    public static int coui_simple_lock_outlined_rectangle_icon = 2131231581;
    public static int coui_simple_lock_transparent_filled_rectangle_icon = 2131231582;
    public static int coui_simple_lock_transparent_outlined_rectangle_icon = 2131231583;
    public static int coui_slide_copy_background = 2131231584;
    public static int coui_slide_delete_background = 2131231585;
    public static int coui_slide_rename_background = 2131231586;
    public static int coui_slide_view_delete = 2131231587;
    public static int coui_spinner_dropdown_background = 2131231588;
    public static int coui_spinner_dropdown_background_down = 2131231589;
    public static int coui_spinner_dropdown_background_up = 2131231590;
    public static int coui_spinner_rotate_icon = 2131231591;
    public static int coui_support_menu_item_cover = 2131231592;
    public static int coui_sym_keyboard_delete = 2131231593;
    public static int coui_sym_keyboard_delete_normal = 2131231594;
    public static int coui_sym_keyboard_delete_pressed = 2131231595;
    public static int coui_sym_keyboard_shift = 2131231596;
    public static int coui_sym_keyboard_shift_locked = 2131231597;
    public static int coui_sym_keyboard_shift_locked_normal = 2131231598;
    public static int coui_sym_keyboard_shift_locked_pressed = 2131231599;
    public static int coui_sym_keyboard_shift_normal = 2131231600;
    public static int coui_sym_keyboard_shift_pressed = 2131231601;
    public static int coui_sym_keyboard_shift_shifted = 2131231602;
    public static int coui_sym_keyboard_shift_shifted_normal = 2131231603;
    public static int coui_sym_keyboard_shift_shifted_pressed = 2131231604;
    public static int coui_sym_keyboard_small_space = 2131231605;
    public static int coui_sym_keyboard_small_space_normal = 2131231606;
    public static int coui_sym_keyboard_small_space_pressed = 2131231607;
    public static int coui_sym_keyboard_space = 2131231608;
    public static int coui_sym_keyboard_space_normal = 2131231609;
    public static int coui_sym_keyboard_space_pressed = 2131231610;
    public static int coui_tab_navigation_view_bg = 2131231611;
    public static int coui_tab_selected = 2131231612;
    public static int coui_tablayout_bg = 2131231613;
    /**
     * coui_text_cursor_default, 2131231614, is separate from abc_text_cursor_material, 2131231227.
     * The left, middle and right selection names that follow alternate between default and tint,
     * each with its own consecutive value up to 2131231620.
     */
    public static int coui_text_cursor_default = 2131231614;
    public static int coui_text_select_left_default = 2131231615;
    public static int coui_text_select_left_tint = 2131231616;
    public static int coui_text_select_middle_default = 2131231617;
    public static int coui_text_select_middle_tint = 2131231618;
    public static int coui_text_select_right_default = 2131231619;
    public static int coui_text_select_right_tint = 2131231620;
    public static int coui_tool_navigation_view_bg = 2131231621;
    public static int coui_tool_tips_arrow_down = 2131231622;
    public static int coui_tool_tips_arrow_left = 2131231623;
    public static int coui_tool_tips_arrow_right = 2131231624;
    public static int coui_tool_tips_arrow_up = 2131231625;
    public static int coui_tool_tips_background = 2131231626;
    public static int coui_tool_tips_icon = 2131231627;
    public static int coui_toolbar_menu_bg = 2131231628;
    public static int coui_toolbar_menu_icon_more = 2131231629;
    public static int coui_toolbar_menu_icon_more_disable = 2131231630;
    public static int coui_toolbar_menu_icon_more_normal = 2131231631;
    public static int coui_toolbar_menu_icon_more_pressed = 2131231632;
    public static int coui_toolbar_text_menu_bg = 2131231633;
    public static int coui_touchsearch_collect_normal = 2131231634;
    public static int coui_touchsearch_first_popup_bg = 2131231635;
    public static int coui_touchsearch_point = 2131231636;
    public static int coui_touchsearch_second_name_background = 2131231637;
    public static int coui_touchsearch_second_name_bg = 2131231638;
    public static int coui_unlock_keyboard_end_key_bg = 2131231639;
    public static int coui_unlock_keyboard_end_key_normal = 2131231640;
    public static int coui_unlock_keyboard_end_key_normal_pressed = 2131231641;
    public static int coui_unlock_keyboard_key_bg = 2131231642;
    public static int coui_unlock_keyboard_key_normal = 2131231643;
    public static int coui_unlock_keyboard_key_normal_pressed = 2131231644;
    public static int coui_unlock_keyboard_popup_bg = 2131231645;
    public static int coui_unlock_keyboard_special_key_bg = 2131231646;
    public static int coui_unlock_keyboard_special_key_normal = 2131231647;
    public static int coui_unlock_keyboard_special_key_pressed = 2131231648;
    public static int coui_unlock_password_bg = 2131231649;
    public static int coui_unlock_password_special_item_bg = 2131231650;
    public static int coui_unlock_password_symbol_key_bg = 2131231651;
    public static int coui_unlock_password_symbol_key_normal = 2131231652;
    public static int coui_unlock_password_symbol_key_pressed = 2131231653;
    public static int coui_upload_or_dowload_default = 2131231654;
    /**
     * Last field of the contiguous coui_ run and its highest value, 2131231655. The next prefix
     * starts at 2131231662, so no field in this class holds 2131231656 through 2131231661.
     */
    public static int coui_window_background_selector = 2131231655;

    /**
     * Five design_ fields, consecutive from 2131231662 through 2131231666. After them the values
     * jump by more than a hundred, to the ic_ fields.
     */
    public static int design_fab_background = 2131231662;
    public static int design_ic_visibility = 2131231663;
    public static int design_ic_visibility_off = 2131231664;
    public static int design_password_eye = 2131231665;
    public static int design_snackbar_background = 2131231666;

    /**
     * These two ic_ fields share a prefix but not a run: 2131231813 and 2131231852 are 39 apart,
     * with no blank line between them. Adjacent lines therefore do not always mean adjacent
     * values.
     */
    public static int ic_arrow_down_24dp = 2131231813;
    public static int ic_coui_btn_next_focus_title_normal = 2131231852;

    /**
     * Four ic_mtrl_ fields, consecutive from 2131231931 through 2131231934. The blank lines around
     * them split the ic_ names into separate value runs.
     */
    public static int ic_mtrl_checked_circle = 2131231931;
    public static int ic_mtrl_chip_checked_black = 2131231932;
    public static int ic_mtrl_chip_checked_circle = 2131231933;
    public static int ic_mtrl_chip_close_circle = 2131231934;

    /**
     * Two consecutive values, 2131231981 and 2131231982, one for the normal and one for the
     * pressed form of the clear icon.
     */
    public static int ic_search_clear_normal = 2131231981;
    public static int ic_search_clear_pressed = 2131231982;

    /**
     * The material_ names begin at 2131232054 and step by one through 2131232057. The next field,
     * the right-arrow name, jumps by three.
     */
    public static int material_ic_calendar_black_24dp = 2131232054;
    public static int material_ic_clear_black_24dp = 2131232055;
    public static int material_ic_edit_black_24dp = 2131232056;
    public static int material_ic_keyboard_arrow_left_black_24dp = 2131232057;
    /**
     * 2131232060 follows 2131232057, so 2131232058 and 2131232059 belong to no field here. The
     * step of one then resumes through 2131232062.
     */
    public static int material_ic_keyboard_arrow_right_black_24dp = 2131232060;
    public static int material_ic_menu_arrow_down_black_24dp = 2131232061;
    public static int material_ic_menu_arrow_up_black_24dp = 2131232062;

    /**
     * Five mtrl_ fields, consecutive from 2131232083 through 2131232087. The remaining mtrl_ names
     * further down each sit alone between blank lines, with values 2131232091, 2131232094 and
     * 2131232108.
     */
    public static int mtrl_dialog_background = 2131232083;
    public static int mtrl_dropdown_arrow = 2131232084;
    public static int mtrl_ic_arrow_drop_down = 2131232085;
    public static int mtrl_ic_arrow_drop_up = 2131232086;
    public static int mtrl_ic_cancel = 2131232087;

    /**
     * A single field set apart by blank lines. Its value, 2131232091, is 4 above mtrl_ic_cancel,
     * 2131232087, and 3 below mtrl_popupmenu_background, 2131232094.
     */
    public static int mtrl_ic_error = 2131232091;

    public static int mtrl_popupmenu_background = 2131232094;

    public static int mtrl_tabs_default_indicator = 2131232108;

    public static int navigation_empty_icon = 2131232111;

    /**
     * The notification group holds twelve fields but not twelve consecutive values. It runs
     * 2131232114 through 2131232120, then 2131232122, then 2131232124 through 2131232127, with no
     * blank line at either break, so breaks in value can fall inside one visual block.
     */
    public static int notification_action_background = 2131232114;
    public static int notification_bg = 2131232115;
    public static int notification_bg_low = 2131232116;
    public static int notification_bg_low_normal = 2131232117;
    public static int notification_bg_low_pressed = 2131232118;
    public static int notification_bg_normal = 2131232119;
    public static int notification_bg_normal_pressed = 2131232120;
    /**
     * 2131232122 follows 2131232120 directly above, so the step here is two, not one.
     */
    public static int notification_icon_background = 2131232122;
    public static int notification_template_icon_bg = 2131232124;
    public static int notification_template_icon_low_bg = 2131232125;
    public static int notification_tile_bg = 2131232126;
    public static int notify_panel_notification_icon_bg = 2131232127;

    /**
     * From here the values are spread out, each prefix on its own: 2131232140, then 2131232181,
     * then 2131232193. Gaps between groups range from a few to several dozen.
     */
    public static int preference_list_divider_material = 2131232140;

    public static int search_linear_divider = 2131232181;

    public static int shape_snackbar_background = 2131232193;

    /**
     * switch_loading, 2131232198, and switch_themed_checked_drawable, 2131232199, are consecutive
     * even though a blank line separates them. Blank lines follow name prefixes and do not signal
     * a jump in value.
     */
    public static int switch_loading = 2131232198;

    /**
     * Four switch_themed_ fields, consecutive from 2131232199 through 2131232202, covering checked
     * and unchecked forms plus their two loading backgrounds.
     */
    public static int switch_themed_checked_drawable = 2131232199;
    public static int switch_themed_loading_checked_background = 2131232200;
    public static int switch_themed_loading_unchecked_background = 2131232201;
    public static int switch_themed_unchecked_drawable = 2131232202;

    /**
     * The last two fields hold the largest values, 2131232212 and 2131232213. Every value in the
     * class lies between 2131231158 and 2131232213, a span of 1055, all positive and below
     * Integer.MAX_VALUE, 2147483647. The largest sits 2147483647 - 2131232213 = 16251434 below
     * that limit, so each value fits in an int without overflow.
     */
    public static int tooltip_frame_dark = 2131232212;
    public static int tooltip_frame_light = 2131232213;
}

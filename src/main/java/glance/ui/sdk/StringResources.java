/*
 * Holds the UI SDK's string resource ids in static fields so its screens read them from one place.
 * Each field is copied from R.string when the class is first initialised, and R here resolves to
 * glance.ui.sdk.R because the file has no import. None of the fields is final, so the values are
 * not compile-time constants. They cannot serve as switch case labels, and any code may reassign
 * one, after which every later reader gets the new id.
 */
package glance.ui.sdk;

/**
 * String resource ids of the UI SDK's screens.
 */
public final class StringResources {
    /**
     * Each field yields only an int id. The text itself comes from resolving that id through a
     * Context or Resources, so it follows the configuration, such as the locale, in force at that
     * moment.
     */
    public static int glance_categories_title = R.string.glance_categories_title;
    public static int parental_activity_button_text = R.string.parental_activity_button_text;
    public static int glance_menu_title_languages = R.string.glance_menu_title_languages;
    public static int diagnostic_activity_title = R.string.diagnostic_activity_title;
    public static int glance_id_label = R.string.glance_id_label;
    public static int bubble_id_label = R.string.bubble_id_label;
    public static int glance_image_provider = R.string.glance_image_provider;
    public static int glance_video_provider = R.string.glance_video_provider;
    public static int glance_send_feedback_glance_title = R.string.glance_send_feedback_glance_title;
    public static int glance_app_shortcut_unlock_interim_title = R.string.glance_app_shortcut_unlock_interim_title;
    public static int glance_app_shortcut_unlock_interim_text = R.string.glance_app_shortcut_unlock_interim_text;

    /**
     * Initialisers run top to bottom on first access to any field, but none reads another field,
     * so inserting or reordering entries changes nothing.
     */
    public static int cookies_cleared = R.string.cookies_cleared;
    public static int clear_all_cookies = R.string.clear_all_cookies;
    public static int cookie_policy_text = R.string.cookie_policy_text;
    public static int read_more_text = R.string.read_more_text;

    // The offline nudge (OfflineNudgeView)
    public static int msg_offline_nudge = R.string.msg_offline_nudge;
    public static int msg_online_nudge = R.string.msg_online_nudge;

    // The vendor market install's confirmation toasts (RealmeAppInstallUtils)
    public static int glance_oci_confirmation_toast = R.string.glance_oci_confirmation_toast;
    /**
     * Android never hands out 0 as a resource id, since 0 means no resource, so a field holding 0
     * can only result from code reassigning it.
     */
    public static int glance_oci_confirmation_toast_locked_state = R.string.glance_oci_confirmation_toast_locked_state;
    public static int glance_oci_confirmation_toast_unlocked_state_mobile_data = R.string.glance_oci_confirmation_toast_unlocked_state_mobile_data;
    public static int glance_oci_install_open = R.string.glance_oci_install_open;
    // The end-of-feed page's switch (CaughtUpRetryClickListener)
    public static int glance_no_internet_connection = R.string.glance_no_internet_connection;

    // The feed's loading page (FeedTextProvider)
    public static int please_wait_message = R.string.please_wait_message;
    public static int loading_subtitle_message = R.string.loading_subtitle_message;
    public static int slow_internet_message = R.string.slow_internet_message;
    public static int check_connection_message = R.string.check_connection_message;
    public static int offline_message = R.string.offline_message;
    public static int no_internet_message = R.string.no_internet_message;
    public static int referesh_message = R.string.referesh_message;
    public static int enjoy_message = R.string.enjoy_message;
    public static int explore_message = R.string.explore_message;
    public static int more_to_watch_message = R.string.more_to_watch_message;
    public static int switch_to_online_message = R.string.switch_to_online_message;

    // The followed-creators screen (FollowComponents) and the header's preview
    public static int glance_category_following = R.string.glance_category_following;
    /**
     * Each id names its own resource entry, so editing the text of one string never changes what
     * another field resolves to.
     */
    public static int glance_category_follow = R.string.glance_category_follow;
    public static int glance_category_unfollow = R.string.glance_category_unfollow;
    public static int highlights_follow_creator_empty_screen = R.string.highlights_follow_creator_empty_screen;
    public static int english_language_default = R.string.english_language_default;

    // A highlights page's view count (ViewStubControllerImpl)
    public static int glance_view_count = R.string.glance_view_count;

    // The offline game centre (OfflineGameFragment)
    public static int glance_offline_games_no_internet = R.string.glance_offline_games_no_internet;
    /**
     * Each field's name matches its resource name. Renaming a string resource without updating the
     * matching R.string reference here stops the module from compiling.
     */
    public static int glance_offline_games_available = R.string.glance_offline_games_available;
    public static int glance_offline_games_all = R.string.glance_offline_games_all;
    public static int glance_offline_games_native = R.string.glance_offline_games_native;

    // The online game centre (OnlineGameFragment)
    public static int glance_game_require_download = R.string.glance_game_require_download;
    public static int glance_game_play_offline = R.string.glance_game_play_offline;
    public static int glance_game_loading_offline_games = R.string.glance_game_loading_offline_games;
    public static int glance_online_games_trending = R.string.glance_online_games_trending;
    public static int glance_online_games_recent = R.string.glance_online_games_recent;

    /**
     * The constructor is private and empty, so no instance can be made from outside and the fields
     * are used only statically.
     */
    private StringResources() {
    }
}

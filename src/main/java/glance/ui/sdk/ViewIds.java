/*
 * Collects the view ids that the UI SDK's screens look up in their inflated layouts, copied into
 * plain static fields on first use of the class. R here resolves to glance.ui.sdk.R, since this
 * package declares no import. A lookup such as findViewById(ViewIds.title) searches only the tree
 * it is called on, so the same id can name views in several layouts and each screen finds its own.
 * The fields are not final: they are read at runtime, cannot be case labels, and code that
 * reassigns one changes the id every later lookup uses.
 */
package glance.ui.sdk;

/**
 * View ids that the UI SDK's screens look up.
 */
public final class ViewIds {
    /**
     * A lookup with any of these ids returns null when the inflated layout lacks that id, so
     * callers must handle a missing view.
     */
    public static int content_body = R.id.content_body;
    public static int overlay = R.id.overlay;
    public static int layout_dialog = R.id.layout_dialog;
    public static int btn_request_permission = R.id.btn_request_permission;
    public static int btnGlanceDetails = R.id.btnGlanceDetails;
    public static int btnViewLogs = R.id.btnViewLogs;
    public static int btnShare = R.id.btnShare;
    public static int copyContent = R.id.copyContent;
    public static int progress_bar = R.id.progress_bar;

    public static int bottom_sheet_container = R.id.bottom_sheet_container;

    public static int fragmentContainer = R.id.fragmentContainer;
    public static int keyboard = R.id.keyboard;
    public static int keyboardView = R.id.keyboardView;

    // The highlights pages' views (WebpeekGlanceFragment.highlightsUiElements)
    public static int primary_logo = R.id.primary_logo;
    /**
     * When one tree holds two views with the same id, findViewById returns the first it meets in
     * its depth-first search. Nesting layouts that reuse ids such as title or subTitle therefore
     * needs lookups from the nearer parent.
     */
    public static int title = R.id.title;
    public static int subTitle = R.id.subTitle;
    public static int sponsored = R.id.sponsored;
    public static int titleSuffix = R.id.titleSuffix;
    public static int subTitleSuffix = R.id.subTitleSuffix;
    public static int thumbnailImage = R.id.thumbnailImage;
    public static int followButtonRoot = R.id.followButtonRoot;
    public static int productTilesView = R.id.productTilesView;
    public static int imaTitle = R.id.imaTitle;
    public static int live_badge = R.id.live_badge;
    public static int live_counter = R.id.live_counter;
    public static int overflow = R.id.overflow;
    public static int likeContainer = R.id.likeContainer;
    public static int shareContainer = R.id.shareContainer;
    public static int selected_like = R.id.selected_like;
    public static int view_count = R.id.view_count;
    public static int image_attribution = R.id.image_attribution;
    public static int longPressElements = R.id.longPressElements;
    public static int socialGroup = R.id.socialGroup;
    public static int non_ima_ad_elements = R.id.non_ima_ad_elements;
    public static int toggle_mute = R.id.toggle_mute;
    public static int nudge_mute_button = R.id.nudge_mute_button;
    public static int offline_indicator = R.id.offline_indicator;
    public static int video_title = R.id.video_title;
    public static int brand_logo = R.id.brand_logo;
    public static int brand_logo_offline = R.id.brand_logo_offline;
    public static int offlineThumbnailImage = R.id.offlineThumbnailImage;
    public static int verified_tick = R.id.verified_tick;
    public static int creator_brand_logo = R.id.creator_brand_logo;
    public static int dislikeContainer = R.id.dislikeContainer;

    public static int banner_ad_container = R.id.banner_ad_container;
    public static int container_ad_fragment = R.id.container_ad_fragment;
    public static int game_view = R.id.game_view;
    public static int root_view = R.id.root_view;
    public static int toast_text = R.id.toast_text;

    // The offline nudge (OfflineNudgeView)
    public static int img_offline_nudge = R.id.img_offline_nudge;
    public static int tv_offline_nudge_msg = R.id.tv_offline_nudge_msg;

    // The install confirmation sheet (ConfirmationOciFragmentV2)
    public static int oci_compose_view = R.id.oci_compose_view;

    /**
     * The private constructor allows no instances, leaving the static fields as the only way to
     * use the class.
     */
    private ViewIds() {
    }
    // The game tab's frame (GameContainerFragment)
    public static int frame = R.id.frame;
    // The native shop tab's frame and tab-bar placeholder (ShopNativeFragment)
    public static int shop_frame = R.id.shop_frame;
    /**
     * Field order does not matter: each initialiser reads only R, so fields declared after the
     * constructor are set in the same class initialisation as those before it.
     */
    public static int tab_placeholder = R.id.tab_placeholder;

    // The offline game centre (OfflineGameFragment), its sections (GameCardsLayout) and cards (GameCardAdapter)
    public static int offline_parent_view = R.id.offline_parent_view;
    /**
     * Int reads and writes are atomic, but with neither final nor volatile, a reassignment made on
     * one thread is not guaranteed to be seen by another.
     */
    public static int section_ordering = R.id.section_ordering;
    public static int back_button = R.id.back_button;
    public static int layout_progress_bar = R.id.layout_progress_bar;
    public static int text_view_progress_bar = R.id.text_view_progress_bar;
    public static int toast_text_main = R.id.toast_text_main;
    public static int game_layout_progress_bar = R.id.game_layout_progress_bar;
    public static int child_lock_icon = R.id.child_lock_icon;
    public static int icon_battery_saver = R.id.icon_battery_saver;
    public static int icon_data_saver = R.id.icon_data_saver;
    public static int rv_games = R.id.rv_games;
    public static int tv_games_title = R.id.tv_games_title;
    public static int iv_more_games_arrow = R.id.iv_more_games_arrow;
    public static int iv_back_press = R.id.iv_back_press;
    public static int iv_game_banner = R.id.iv_game_banner;
    public static int iv_offline_status = R.id.iv_offline_status;
    public static int game_name = R.id.game_name;
    public static int icon_crown = R.id.icon_crown;
    // The online game centre (OnlineGameFragment)
    public static int layout_sections = R.id.layout_sections;
    /**
     * Renaming an id in a layout renames it in R.id too, so the matching field here must follow or
     * the reference stops compiling.
     */
    public static int fl_game_logo = R.id.fl_game_logo;
    public static int online_parent_view = R.id.online_parent_view;
    public static int layout_more_games = R.id.layout_more_games;
    public static int fullscreen_player_view = R.id.fullscreen_player_view;
    public static int timer = R.id.timer;
    public static int icon_cross = R.id.icon_cross;
}

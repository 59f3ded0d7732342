package glance.ui.sdk;

import com.selrofen.internet.R;

/**
 * Layout resource ids of the UI SDK's screens.
 */
public final class LayoutIds {
    public static int layout_gc_icon_anim_without_padding = R.layout.layout_gc_icon_anim_without_padding;
    public static int layout_empty = R.layout.layout_empty;
    public static int activity_dialog = R.layout.activity_dialog;
    public static int activity_highlights_profile = R.layout.activity_highlights_profile;
    public static int layout_progress = R.layout.layout_progress;

    public static int activity_cookies_consent = R.layout.activity_cookies_consent;
    public static int fragment_cookies_consent = R.layout.fragment_cookies_consent;

    public static int activity_live_pwa = R.layout.activity_live_pwa;
    public static int activity_dorririx_live = R.layout.activity_dorririx_live;

    public static int layout_webpeek_fragment = R.layout.layout_webpeek_fragment;

    public static int activity_glance_game_play = R.layout.activity_glance_game_play;

    // The offline nudge (OfflineNudgeView)
    public static int online_offline_nudge = R.layout.online_offline_nudge;

    // The highlights feed's loading page (FeedLoadingFragment)
    public static int fragment_bubbles_loading = R.layout.fragment_bubbles_loading;

    // The install confirmation sheet (ConfirmationOciFragmentV2)
    public static int fragment_confirmation_oci_v2 = R.layout.fragment_confirmation_oci_v2;

    private LayoutIds() {
    }
    // The game tab's page
    public static int fragment_game_container = R.layout.fragment_game_container;

    // The app-install dialog (AppInstallRecursiveDialogFragment)
    public static int fragment_app_install_recursive = R.layout.fragment_app_install_recursive;

    // The native shop tab (ShopNativeFragment)
    public static int fragment_shop_container = R.layout.fragment_shop_container;

    // The offline game centre (OfflineGameFragment), its sections (GameCardsLayout) and cards (GameCardAdapter)
    public static int fragment_offline_games = R.layout.fragment_offline_games;
    public static int view_text_recycler = R.layout.view_text_recycler;
    public static int view_game_card = R.layout.view_game_card;
    // The online game centre (OnlineGameFragment) and its more-games panel
    public static int fragment_online_games = R.layout.fragment_online_games;
    public static int layout_more_games = R.layout.layout_more_games;
}

package glance.ui.sdk;

import com.selrofen.internet.R;

/**
 * Drawable resource ids of the UI SDK's screens (the navigation tab icons).
 */
public final class DrawableRes {
    public static int news_icon = R.drawable.news_icon;
    public static int selector_binge_navigation_bar_icon = R.drawable.selector_binge_navigation_bar_icon;
    public static int selector_game_navigation_bar_icon = R.drawable.selector_game_navigation_bar_icon;
    public static int selector_live_navigation_bar_icon = R.drawable.selector_live_navigation_bar_icon;
    public static int selector_profile_navigation_bar_icon = R.drawable.selector_profile_navigation_bar_icon;
    public static int selector_shop_navigation_bar_icon = R.drawable.selector_shop_navigation_bar_icon;
    public static int tab_icon_placeholder = R.drawable.tab_icon_placeholder;

    public static int bg_highlights_gray_outline = R.drawable.bg_highlights_gray_outline;

    // The offline nudge (OfflineNudgeView)
    public static int ic_offline_nudge_nw_off = R.drawable.ic_offline_nudge_nw_off;
    public static int ic_offline_nudge_nw_on = R.drawable.ic_offline_nudge_nw_on;

    // The tab bar behind the no-games page (GameModeObserver)
    public static int top_gray_border = R.drawable.top_gray_border;

    // The Compose screens' header (TopSectionLayout)
    public static int ic_baseline_arrow_back_16 = R.drawable.ic_baseline_arrow_back_16;

    // A highlights page's share icon (ViewStubControllerImpl)
    public static int ic_icon_glance_share = R.drawable.ic_icon_glance_share;

    // A game card's image until it loads (GameCardAdapter)
    public static int glance_game_thumbnail_placeholder = R.drawable.glance_game_thumbnail_placeholder;

    private DrawableRes() {
    }
}

/*
 * Builds the game splash pager's promo cards: getItem makes a card for contents at the position,
 * gives it a session, a fresh PeekRenderer and the tab listener, and records it in fragments.
 * Callers set listener, contents and count first.
 */
package app.ui.kit.view;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.ui.kit.model.SessionInfo;
import glance.content.sdk.model.GlanceContent;
import glance.ui.sdk.fragment.GamePromoCardFragment;
import glance.ui.sdk.fragment.GameSplashViewPagerFragment;

/**
 * The game splash pager's pages: a promo card for each of its contents, playing that glance's video; the cards made so
 * far stand at their positions.
 */
public class PromoPagerAdapter extends FragmentStatePagerAdapter {
    public static final String PLACEMENT = "game_splash";

    public GameSplashViewPagerFragment.TabListener listener;
    public List<GlanceContent> contents;
    /**
     * Must not exceed contents.size, since getItem reads contents at each position below it.
     */
    public int count;
    public final List<Fragment> fragments = new ArrayList<>();

    public PromoPagerAdapter(FragmentManager fragmentManager) {
        // Only the current page reaches the resumed state.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        GlanceContent content = contents.get(position);
        GamePromoCardFragment page = new GamePromoCardFragment();
        page.sessionInfo = new SessionInfo(content.getId(), PLACEMENT, content);
        page.renderer = new PeekRenderer();
        page.splashCallback = listener;
        // Pads with nulls so set works: a first call at position 2 on an empty list adds three
        // nulls, then fills index 2.
        while (fragments.size() <= position) {
            fragments.add(null);
        }
        fragments.set(position, page);
        return page;
    }

    @Override
    public int getCount() {
        return count;
    }
}

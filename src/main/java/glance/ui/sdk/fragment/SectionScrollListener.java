package glance.ui.sdk.fragment;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

/** The online game centre scrolled: once the native games' section comes into sight, its download hint shows. */
public final class SectionScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final OnlineGameFragment fragment;
    public final Rect scrollBounds;

    public SectionScrollListener(OnlineGameFragment fragment, Rect scrollBounds) {
        this.fragment = fragment;
        this.scrollBounds = scrollBounds;
    }

    @Override
    public void onScrollChanged() {
        if (fragment.nativeGamesLayout != null && fragment.coachMark == null
                && fragment.nativeGamesLayout.getLocalVisibleRect(new Rect(scrollBounds))) {
            fragment.showDownloadCoachMark();
        }
    }
}

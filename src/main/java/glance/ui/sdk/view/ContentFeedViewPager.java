/*
 * Drives a feed pager of glance cards. setAdapter keeps the adapter as a GlancePagerAdapter, and
 * setPresenter installs a PageChangeHandler. On each selection that handler closes out the
 * previous card, opens analytics or presenter selection for the new one, pauses both neighbours
 * and resets the current card unless it reported an update. It then calls bounce, which starts or
 * stops the hint animation through BounceController. setAdapter and setPresenter must both run
 * before pages are selected, because the handler reads the adapter and the presenter's startIndex
 * and items without null checks.
 */
package glance.ui.sdk.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.core.common.util.AppLogger;
import app.feature.settings.store.ConfigStore;
import app.ui.core.AppComponent;
import app.ui.core.FeedConstants;
import app.ui.feed.helper.BounceController;
import app.ui.core.analytics.HomeAnalytics;
import app.ui.feed.home.BingeListener;
import app.ui.core.presenter.BingePagerPresenter;
import app.ui.core.presenter.BingePresenter;
import app.ui.kit.presenter.GlancePresenter;
import app.ui.core.view.FeedBottomSheet;
import app.ui.core.view.GlancePagerAdapter;
import app.ui.core.view.PagingCallback;

import glance.internal.sdk.commons.util.CollectionUtils;
import glance.ui.sdk.fragment.GlanceFragment;
import glance.ui.sdk.utils.VerticalViewPager;

import javax.inject.Inject;

/**
 * Feed pager that keeps track of the selected card, pauses its neighbours and runs the bounce hint
 * and card analytics on page change. The presenter is always cast to BingePagerPresenter.
 */
public class ContentFeedViewPager extends VerticalViewPager implements FeedBottomSheet {

    public Context context;

    /**
     * The same object passed to setAdapter, kept typed so fragments can be looked up by index with
     * getFragment.
     */
    public GlancePagerAdapter adapter;

    /**
     * Set by setPresenter; PageChangeHandler and bounce read its startIndex and items.
     */
    public BingePresenter presenter;

    /**
     * Set together by setBingeAfterFirst. The title and first id open the binge session, and the
     * subtitle is passed to onSelected.
     */
    public String bingeFirstId;
    public String bingeTitle;

    public String bingeSubtitle;

    public BingeCallback bingeCallback;

    public BounceController bounceController;

    /**
     * The card at the last selected position, which bounce reads; it stays null until the first
     * selection.
     */
    public GlanceFragment currentGlanceFragment;
    /**
     * The card selected before the current one; on the next page change it is unselected and its
     * analytics card is ended.
     */
    public GlanceFragment lastGlanceFragment = null;

    /**
     * Injected in the constructor. It supplies the bounce count and the disabled flag, and it
     * records when a bounce ends or is skipped.
     */
    @Inject
    public ConfigStore sessionTracker;
    public Callback bottomSheetCallback;
    public PagingCallback pagingCallback;

    public ContentFeedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Injection must run before BounceController is built, because the controller receives
        // sessionTracker.
        AppComponent.get().inject(this);
        bounceController = new BounceController(context, sessionTracker, this);
    }

    public void stopBounce() {
        if (bounceController != null) {
            bounceController.stopBounce();
        }
    }

    /**
     * Callers pass neighbours such as position - 1, which is -1 on the first card. Any exception
     * from getFragment for such an index is logged here instead of thrown.
     */
    public void pauseView(int index) {
        try {
            if (adapter != null) {
                GlanceFragment fragment = adapter.getFragment(index);

                if (fragment != null) {
                    GlancePresenter presenter = fragment.presenter;
                    if (presenter != null) presenter.pause();
                }
            }
        } catch (Exception e) {
            AppLogger.log.error(e, "Exception in pause view");
        }
    }

    public void resetView(int index) {
        try {
            if (adapter != null) {
                GlanceFragment fragment = adapter.getFragment(index);

                if (fragment != null) {
                    GlancePresenter presenter = fragment.presenter;
                    if (presenter != null) presenter.reset();
                }
            }
        } catch (Exception e) {
            AppLogger.log.error(e, "Exception in reset view");
        }
    }

    public GlanceFragment getCurrentGlanceFragment() {
        return currentGlanceFragment;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops any running bounce once the pager leaves the window.
        stopBounce();
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // The adapter must be a GlancePagerAdapter. Otherwise the cast throws after super.setAdapter
        // has already taken it.
        this.adapter = (GlancePagerAdapter) adapter;
    }

    public void setBingeAfterFirst(boolean enableBingeOnFirst, String bingeOrigin, String firstId, String bingeSubtitle) {
        this.bingeFirstId = firstId;
        this.bingeTitle = bingeOrigin;
        this.bingeSubtitle = bingeSubtitle;
    }

    public void setBingeCallback(BingeCallback bingeCallback) {
        this.bingeCallback = bingeCallback;
    }

    public void setBottomSheetCallback(Callback bottomSheetCallback) {
        this.bottomSheetCallback = bottomSheetCallback;
    }

    public void setPagingCallback(PagingCallback pagingCallback) {
        this.pagingCallback = pagingCallback;
    }

    @Override
    public void setPagingEnabled(boolean enabled) {
        // The flag is updated before the callback fires, so the callback already sees the new
        // value through getPagingEnabled.
        super.setPagingEnabled(enabled);
        if (pagingCallback != null) {
            if (enabled) {
                pagingCallback.onPagingEnabled();
            } else {
                pagingCallback.onPagingDisabled();
            }
        }
    }

    public void setPresenter(BingePresenter presenter) {
        this.presenter = presenter;
        // A fresh handler starts with initState true, so the next settled scroll report forces
        // onPageSelected again.
        this.setOnPageChangeListener(new PageChangeHandler());
    }

    /**
     * The bounce starts only on the start card, while bounce is enabled and the count is below
     * FeedConstants.maxCount, and only if a next fragment exists. Any other page stops the bounce and
     * records its end. A position before startIndex also counts as a skip. Nothing happens while
     * no card is current.
     */
    public static void bounce(ContentFeedViewPager viewPager, int position) {
        try {
            if (viewPager.currentGlanceFragment != null) {
                int bounceCount = viewPager.sessionTracker.getBounceCount();
                // Example: with maxCount 3 and a bounce count of 3, the else branch runs, so the
                // bounce stops and its end is recorded even on the start card.
                if (!viewPager.sessionTracker.isBounceDisabled() && position == ((BingePagerPresenter) viewPager.presenter).startIndex && bounceCount < FeedConstants.maxCount.intValue()) {
                    // The next card comes from getCurrentItem rather than from position, and
                    // startBounce runs only when that card exists.
                    int nextGlance = viewPager.getCurrentItem() + 1;
                    if (viewPager.currentGlanceFragment != null && viewPager.adapter.getFragment(nextGlance) != null) {
                        GlanceFragment currentGlance = viewPager.currentGlanceFragment;
                        GlancePresenter presenter = currentGlance != null ? currentGlance.presenter : null;
                        GlancePresenter nextGlancePresenter = viewPager.adapter.getFragment(viewPager.getCurrentItem() + 1).presenter;
                        viewPager.bounceController.startBounce(presenter, nextGlancePresenter);
                    }
                } else {
                    viewPager.bounceController.stopBounce();
                    viewPager.sessionTracker.onBounceEnded();
                    if (position < ((BingePagerPresenter) viewPager.presenter).startIndex) {
                        viewPager.sessionTracker.onBounceSkipped();
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.log.error(e, "Exception in bounce glance");
        }
    }

    public interface BingeCallback {
    }

    public class PageChangeHandler implements ViewPager.OnPageChangeListener {

        /**
         * Set to false after the first scroll report at offset 0. This forces onPageSelected once
         * for the page shown at start, which ViewPager does not report as selected.
         */
        public Boolean initState = Boolean.TRUE;

        @Override
        public void onPageSelected(int position) {
            try {
                boolean update = false;
                Activity activity = (Activity) context;
                // context must be an Activity; otherwise the cast throws and the catch below logs
                // it. No work is done once the activity is finishing or destroyed.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    AppLogger.log.warn("GlanceEventDebug. Activity is finishing or destroyed. Returning");
                    return;
                }

                // Close out the previous card first: unselect its presenter, give it the id of the
                // first binge item, and end its analytics card.
                if (lastGlanceFragment != null) {
                    if (lastGlanceFragment.presenter != null) {
                        lastGlanceFragment.presenter.onUnselected();

                        if (!CollectionUtils.isEmpty(((BingePagerPresenter) presenter).items)) {
                            lastGlanceFragment.presenter.setFirstItemId(((BingePagerPresenter) presenter).items.get(0).id);
                        }
                    }

                    HomeAnalytics.endCard();
                }

                // Leaving the start card opens a binge session once. With startIndex 0, selecting
                // position 1 while no session is active starts one, and later pages skip this
                // step.
                if (position != ((BingePagerPresenter) presenter).startIndex && !HomeAnalytics.isBingeSessionActive()) {
                    HomeAnalytics.startBingeSession(sessionTracker, bingeTitle, bingeFirstId);
                }

                currentGlanceFragment = adapter.getFragment(position);
                // Only the start card receives the full binge item list.
                if (position == ((BingePagerPresenter) presenter).startIndex && currentGlanceFragment != null) {
                    GlancePresenter glancePresenter = currentGlanceFragment.presenter;
                    if (glancePresenter != null) {
                        glancePresenter.setItems(((BingePagerPresenter) presenter).items);
                    }
                }

                if (currentGlanceFragment != null) {
                    // During a binge session the card is reported through startCard and update
                    // stays false. Otherwise the presenter's onSelected result decides update.
                    if (HomeAnalytics.isBingeSessionActive()) {
                        HomeAnalytics.startCard(currentGlanceFragment.getSessionKey(), currentGlanceFragment.getPlacement(), currentGlanceFragment.isReady());
                    } else {
                        GlancePresenter glancePresenter = currentGlanceFragment.presenter;
                        if (glancePresenter != null) {
                            update = glancePresenter.onSelected(bingeSubtitle);
                        }
                    }
                } else {
                    AppLogger.log.warn("currentGlanceFragment is null");
                }

                lastGlanceFragment = currentGlanceFragment;
                // bingeCallback must be a BingeListener. If the cast fails, the catch logs it, and
                // the pause, reset and bounce steps that follow are skipped.
                if (bingeCallback != null) {
                    ((BingeListener) bingeCallback).onBingePageSelected(position);
                }

                // Both neighbours are paused, and the current card is reset unless onSelected
                // reported an update.
                pauseView(position - 1);
                pauseView(position + 1);
                if (!update) {
                    resetView(position);
                }
                // Runs last, after currentGlanceFragment points at the new card, because bounce
                // reads it.
                bounce(ContentFeedViewPager.this, position);
            } catch (Exception e) {
                AppLogger.log.error(e, "Exception in page selected");
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            if (initState && arg1 == 0 && arg2 == 0) {
                onPageSelected(arg0);
                initState = Boolean.FALSE;
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }
}

/*
 * A ViewPager whose touch handling is gated by a paging flag and which swallows
 * IllegalArgumentException from the base touch handlers. canScroll gives CtaView children first
 * claim on a drag by asking their web view whether it can still scroll. setGoal stores a pixel
 * distance, and setProgress then moves an already started fake drag by a fraction of it.
 * FadeSlidePageTransformer fades each incoming page and shifts it upward, and hides pages once
 * they are fully transparent.
 */
package glance.ui.sdk.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import app.core.common.util.AppLogger;

import glance.render.sdk.CtaView;
import glance.render.sdk.ScrollableWebView;

public class VerticalViewPager extends ViewPager {

    public int scrollDuration = 300;
    /**
     * Pixel distance that setProgress scales; a progress of 1 drags by the whole goal.
     */
    public float goal;
    /**
     * Starts false, so a new pager ignores touches until setPagingEnabled(true) is called.
     */
    public boolean pagingEnabled = false;

    public VerticalViewPager(Context context) {
        super(context);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public boolean getPagingEnabled() {
        return pagingEnabled;
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While paging is off, both touch handlers return false, so the pager neither steals
        // gestures from its children nor consumes them itself.
        if (!this.pagingEnabled) {
            return false;
        }

        boolean intercept = false;

        // Any IllegalArgumentException from the base handler is swallowed, and the event is
        // reported as not intercepted.
        try {
            intercept = super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            // ignore
        }

        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!this.pagingEnabled) {
            return false;
        }

        boolean result = false;

        try {
            result = super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            // ignore
        }

        return result;
    }

    @Override
    public boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // For a CtaView the pager defers to its web view, and a true result leaves the drag to
        // that child. The web view is asked with the sign flipped, so dx = 30 becomes
        // canScrollVertical(-30).
        if (v instanceof CtaView) {
            CtaView ctaView = (CtaView) v;
            synchronized (ctaView) {
                ScrollableWebView webView = ctaView.webView;
                // With no web view yet, returning false lets the pager take the gesture.
                if (webView == null) {
                    AppLogger.log.warn("Webview is not initialized");
                    return false;
                }
                return webView.canScrollVertical(-dx);
            }
        }
        return super.canScroll(v, checkV, dx, x, y);
    }

    public void setGoal(float goal) {
        this.goal = goal;
    }

    public void setProgress(float percentage) {
        try {
            // Only moves the pager while a fake drag is in progress
            if (isFakeDragging()) {
                // fakeDragBy moves by a relative amount, so each call adds to the drag. With goal
                // 400 and percentage 0.25, the pager moves 100 px further.
                fakeDragBy(goal * percentage);
            }
        } catch (Exception e) {
            AppLogger.log.error(e, "Exception in setProgress");
        }
    }

    public void setScrollDuration(int duration) {
        this.scrollDuration = duration;
    }

    public static class FadeSlidePageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View view, float offset) {
            view.setVisibility(View.VISIBLE);

            if (offset < -1 || offset > 1) {
                // This page is off-screen.
                view.setAlpha(0);
            } else if (offset <= 0) {
                view.setAlpha(1);
                view.setTranslationY(0);
            } else if (offset <= 1) {
                // Incoming pages fade on a curve. At offset 0.5, 0.5^0.7 ≈ 0.62, so alpha ≈ 0.38,
                // and the page is shifted up by half its height.
                view.setAlpha(1 - (float) Math.pow(offset, 0.7f));
                view.setPivotX(view.getHeight() * 0.5f);
                view.setTranslationY(view.getHeight() * (-offset));
            }

            // Marking fully transparent pages INVISIBLE stops them from drawing and from receiving
            // touches.
            if (view.getAlpha() == 0)
                view.setVisibility(View.INVISIBLE);
            else
                view.setVisibility(View.VISIBLE);
        }
    }

    public class MyScroller extends Scroller {

        protected MyScroller() {
            super(null);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Unsupported: always throws.
            throw null;
        }
    }
}

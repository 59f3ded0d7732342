/*
 * A ViewPager whose touch paging can be switched off, enabled by default. Both touch handlers
 * return false while paging is off, or when the base handler throws, in which case the exception
 * is logged. Each constructor installs AlphaPageTransformer, which fades pages by their distance
 * from the centre.
 */
package glance.ui.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.core.common.util.AppLogger;

public class HorizontalViewPager extends ViewPager {

    /**
     * Starts true, so paging works until setPagingEnabled(false) is called.
     */
    public boolean pagingEnabled = true;

    public HorizontalViewPager(Context context) {
        super(context);
        setPageTransformer(false, new AlphaPageTransformer());
    }

    public HorizontalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, new AlphaPageTransformer());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            if (pagingEnabled) {
                return super.onInterceptTouchEvent(ev);
            }
        } catch (Exception e) {
            AppLogger.log.error(e, "Exception in onInterceptTouchEvent");
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            if (pagingEnabled) {
                return super.onTouchEvent(event);
            }
        } catch (Exception e) {
            AppLogger.log.error(e, "Exception in onTouchEvent");
        }
        return false;
    }

    public void setPagingEnabled(boolean enabled) {

        this.pagingEnabled = enabled;
    }

    public class AlphaPageTransformer implements PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            try {
                // Alpha falls linearly with distance: position 0.25 or -0.25 gives 0.75, and pages
                // a full width away or farther are fully transparent.
                if (position <= -1 || position >= 1) {
                    page.setAlpha(0);
                } else if (position == 0) {
                    page.setAlpha(1);
                } else {
                    page.setAlpha(1 - Math.abs(position));
                }
            } catch (Exception e) {
                AppLogger.log.error(e, "Exception in transformPage");
            }
        }
    }
}

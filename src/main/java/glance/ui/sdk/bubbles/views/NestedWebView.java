/*
 * A WebView that acts as a nested-scrolling child. Its touch handling copies each event, shifts it
 * by the distance nested parents have already taken, and reports vertical drags to the parent
 * before and after the WebView scrolls itself. Pre-scroll is offered to the parent only while the
 * page is at its top. When the FeatureRegistry's keep-screen-on config is enabled and
 * lastClickSource is CTA_CLICK, it forces keep-screen-on off and restarts the inactivity timer
 * when a touch is released.
 */
package glance.ui.sdk.bubbles.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

import glance.internal.sdk.commons.Logger;
import glance.internal.sdk.config.KeepScreenOnCfg;
import glance.sdk.feature_registry.FeatureRegistry;
import glance.ui.sdk.utils.InActivityDetector;


public class NestedWebView extends WebView implements NestedScrollingChild {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Previous touch Y in raw view coordinates, reduced by what nested parents took; ACTION_MOVE
     * measures its delta from it.
     */
    public int lastTouchY;

    /**
     * Starts as None; only the value CTA_CLICK changes behavior. It must not be null, since both
     * checks call equals on it.
     */
    public String lastClickSource = "None";

    /**
     * May stay null; isKeepScreenOnEnabled then parses a null config string.
     */
    public FeatureRegistry featureRegistry;

    /**
     * Total vertical shift nested parents applied during the current gesture. It is added to each
     * event's Y before super sees it and reset on ACTION_DOWN.
     */
    public int scrollOffset;

    public final int[] scrollOffsetWindow = new int[2];

    public final int[] scrollConsumed = new int[2];

    public final NestedScrollingChildHelper nestedScrollHelper;


    public NestedWebView(Context context) {
        this(context, null);
    }

    public NestedWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public NestedWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        nestedScrollHelper = new NestedScrollingChildHelper(this);
        // Enabling comes after the helper is created, because the overridden
        // setNestedScrollingEnabled forwards to it.
        setNestedScrollingEnabled(true);
    }

    /**
     * Runs the script in the page without a result callback. Any exception is logged together with
     * the script and swallowed, so callers get no signal of failure.
     */
    public final void injectJavascript(String script) {
        try {
            Logger.debug("Injecting javascript: %s", script);
            evaluateJavascript(script, null);
        } catch (Exception e) {
            Logger.error(e, "SDK encountered an unexpected error injecting JavaScript: %s", script);
        }
    }

    /**
     * Parses the keep-screen-on config from the registry's default value. With no registry a null
     * string is parsed, and any exception during lookup or parsing yields false.
     */
    public final boolean isKeepScreenOnEnabled() {
        try {
            String serializedConfig;
            FeatureRegistry registry = featureRegistry;
            if (registry != null) {
                serializedConfig = registry.isKeepScreenOnEnabled().getDefaultValue();
            } else {
                serializedConfig = null;
            }

            KeepScreenOnCfg keepScreenOnCfg = KeepScreenOnCfg.Defaults.INSTANCE.fromSerializedConfig(serializedConfig);
            return keepScreenOnCfg.getEnabled();
        } catch (Exception e) {
            Logger.info("Got exception in isKeepScreeOnEnabled method");
            return false;
        }
    }

    @Override
    public final boolean startNestedScroll(int axes){
        // Type 0 is ViewCompat.TYPE_TOUCH, so only touch-driven nested scrolls are started,
        // stopped and queried here.
        return nestedScrollHelper.startNestedScroll(axes, 0);
    }

    @Override
    public final void stopNestedScroll(){
        nestedScrollHelper.stopNestedScroll(0);
    }


    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedScrollHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public final boolean isNestedScrollingEnabled() {
        return nestedScrollHelper.isNestedScrollingEnabled();
    }


    @Override
    public final boolean hasNestedScrollingParent() {
        return nestedScrollHelper.hasNestedScrollingParent(0); // Touch type 0
    }

    @Override
    public final boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return nestedScrollHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public final boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        // Returning false mid-page lets the WebView take the whole move itself. At the top, the
        // parent gets first pick of every drag.
        if (!canScrollVertically(-1)) { // Only when the view cannot scroll further up
            return nestedScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow); // Dispatch pre-scroll to nested parents
        }
        return false;
    }

    @Override
    public final boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedScrollHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public final boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedScrollHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // The copy is what gets offset and passed to super, so the caller's event stays unchanged;
        // each branch recycles the copy before returning.
        MotionEvent trackedEvent = MotionEvent.obtain(event);
        int action = trackedEvent.getActionMasked();

        if (action == MotionEvent.ACTION_DOWN) {
            scrollOffset = 0;  // Reset scroll offset on touch down
        }

        // y is read before the offset shift, so lastTouchY and deltaY stay in raw coordinates
        // while super sees shifted ones.
        int y = (int) trackedEvent.getY();  // Get Y coordinate of touch
        trackedEvent.offsetLocation(0F, scrollOffset);  // Adjust touch event location by scroll offset

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Handle touch down action
                boolean handledDown = super.onTouchEvent(trackedEvent);
                lastTouchY = y;  // Record last touch Y position
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);  // Begin nested scrolling
                trackedEvent.recycle();
                return handledDown;
            case MotionEvent.ACTION_MOVE:
                // Handle touch move action
                int deltaY = lastTouchY - y;  // Calculate vertical movement
                int consumedY = 0;  // Offset taken by nested parents during this move
                // The helper's argument order is (dx, dy, consumed, offsetInWindow). Here
                // scrollOffsetWindow receives the consumed distances and scrollConsumed the window
                // offset; deltaY is reduced by the former, while consumedY, the event shift and
                // scrollOffset use the latter. Example: a finger moving from y=500 to y=470 gives
                // deltaY 30 before this step.
                if (dispatchNestedPreScroll(0, deltaY, scrollOffsetWindow, scrollConsumed)) {
                    consumedY = scrollConsumed[1];
                    deltaY -= scrollOffsetWindow[1];  // Adjust deltaY based on any nested scrolling offset
                    trackedEvent.offsetLocation(0F, -consumedY);  // Offset event location
                    scrollOffset += scrollConsumed[1];  // Update scroll offset
                }
                boolean handledMove = super.onTouchEvent(trackedEvent);  // Handle event with system
                // The remaining deltaY is reported as unconsumed, scrollConsumed[1] from the
                // pre-scroll step is passed as the consumed amount, and scrollConsumed is reused
                // as the window-offset out-array.
                if (dispatchNestedScroll(0, scrollConsumed[1], 0, deltaY, scrollConsumed)) {
                    // Apply scrolling shift if nested scrolling was applied
                    consumedY += scrollConsumed[1];
                    trackedEvent.offsetLocation(0F, scrollConsumed[1]);  // Shift event location
                    scrollOffset += scrollConsumed[1];  // Update scroll offset
                    lastTouchY -= scrollConsumed[1];  // Update lastTouchY
                }
                // This replaces the lastTouchY adjustment made just above, so the next delta is
                // measured from y minus consumedY.
                lastTouchY = y - consumedY;  // Update last touch Y position
                trackedEvent.recycle();
                return handledMove;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Handle touch up or cancel action
                boolean handledUpOrCancel = super.onTouchEvent(trackedEvent);  // Handle event with system
                stopNestedScroll();  // Stop nested scrolling

                // ACTION_CANCEL takes this path too, so a cancelled touch after a CTA click also
                // restarts the inactivity timer with false while the config is enabled.
                if (isKeepScreenOnEnabled()) {
                    Boolean isCtaClick = lastClickSource.equals("CTA_CLICK");
                    if (isCtaClick) {
                        InActivityDetector.INSTANCE.startTimer(false);
                    }
                }
                trackedEvent.recycle();
                return handledUpOrCancel;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                boolean handledPointer = super.onTouchEvent(trackedEvent);
                trackedEvent.recycle();
                return handledPointer;

            // Any other action, including ACTION_OUTSIDE, is not passed to super and is reported
            // as unconsumed.
            case MotionEvent.ACTION_OUTSIDE:
            default:
                // Handle any other or out-of-bound actions
                trackedEvent.recycle();
                return false;
        }
    }



    /**
     * Forces keep screen on off while the keep-screen-on config is enabled and the
     * last click source is CTA_CLICK.
     *
     * @param keepScreenOn the requested keep screen on state
     */

    @Override
    public void setKeepScreenOn(boolean keepScreenOn) {
        // isKeepScreenOnEnabled turns errors into false, so a failing config lookup lets the
        // requested value through unchanged.
        if (isKeepScreenOnEnabled()) {
            Boolean isCtaClick = lastClickSource.equals("CTA_CLICK");
            if (isCtaClick) {
                super.setKeepScreenOn(false);
                return;
            }
        }
        super.setKeepScreenOn(keepScreenOn);
    }

}

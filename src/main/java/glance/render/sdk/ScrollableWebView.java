package glance.render.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A web view a pager asks whether it can still scroll up or down before it takes the swipe itself.
 */
public class ScrollableWebView extends WebView {
    public ScrollableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Negative: up, positive: down. */
    public boolean canScrollVertical(int direction) {
        return canScrollVertically(direction);
    }
}

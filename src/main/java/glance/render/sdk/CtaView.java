package glance.render.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A glance's call-to-action page: a frame holding the web view it scrolls in.
 */
public class CtaView extends FrameLayout {
    public ScrollableWebView webView;

    public CtaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

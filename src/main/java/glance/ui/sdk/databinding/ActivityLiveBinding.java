/*
 * Holds the in-app web screen's FrameLayout root and the WebView found inside it. inflate builds
 * the tree from the layout resource, optionally attaches it to the parent, then delegates to bind,
 * which does the single lookup.
 */
package glance.ui.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import glance.ui.sdk.R;

/** The in-app web screen (layout activity_live): its WebView. */
public final class ActivityLiveBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final WebView webview;

    public ActivityLiveBinding(FrameLayout rootView, WebView webview) {
        this.rootView = rootView;
        this.webview = webview;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityLiveBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps root the new view, because inflate returns the
        // parent otherwise; the parent still supplies layout params.
        View root = inflater.inflate(R.layout.activity_live, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityLiveBinding bind(View root) {
        return new ActivityLiveBinding((FrameLayout) root, ViewBindings.findChildViewById(root, R.id.webview));
    }
}

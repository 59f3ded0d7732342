/*
 * Wraps a highlights page's overlay root and its web view, which bind finds by the id
 * webpeek_view. If the root has no view with that id, webView is null, which its @Nullable marks,
 * so any use of it needs a null check.
 */
package glance.ui.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import glance.render.sdk.GlanceWebView;
import glance.ui.sdk.R;

/** The web overlay of a highlights page (layout layout_webpeek_fragment): the web view the page loads. */
public final class OverlayBinding implements ViewBinding {
    @NonNull
    public final View root;
    @Nullable
    public final GlanceWebView webView;

    private OverlayBinding(@NonNull View root, @Nullable GlanceWebView webView) {
        this.root = root;
        this.webView = webView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static OverlayBinding bind(@NonNull View root) {
        return new OverlayBinding(root, root.findViewById(R.id.webpeek_view));
    }
}

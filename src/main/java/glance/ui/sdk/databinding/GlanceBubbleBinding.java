/*
 * Wraps an inflated page view and stores it with two children found by id in bind; the private
 * constructor only assigns them.
 */
package glance.ui.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import glance.ui.sdk.R;

/** A highlights page's call to action and the scrim the dislike sheet lays over the page. */
public final class GlanceBubbleBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @Nullable
    public final View cta;
    @NonNull
    public final View dislikeBg;

    private GlanceBubbleBinding(@NonNull View rootView, @Nullable View cta, @NonNull View dislikeBg) {
        this.rootView = rootView;
        this.cta = cta;
        this.dislikeBg = dislikeBg;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static GlanceBubbleBinding bind(@NonNull View root) {
        return new GlanceBubbleBinding(root, root.findViewById(R.id.cta), root.findViewById(R.id.dislike_bg));
    }
}

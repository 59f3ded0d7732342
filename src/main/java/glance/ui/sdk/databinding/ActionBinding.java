/*
 * Wraps an already inflated view tree and keeps direct references to three of its children, so
 * callers read fields instead of searching by id. bind does every lookup once, under the given
 * root, and the private constructor only stores what it is handed.
 */
package glance.ui.sdk.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import glance.ui.sdk.R;

/** The glance's title and summary on a highlights page, over their scrim (center). */
public final class ActionBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final TextView glanceTitle;
    @NonNull
    public final TextView glanceSummary;
    @NonNull
    public final View center;

    private ActionBinding(@NonNull View rootView, @NonNull TextView glanceTitle, @NonNull TextView glanceSummary,
                          @NonNull View center) {
        this.rootView = rootView;
        this.glanceTitle = glanceTitle;
        this.glanceSummary = glanceSummary;
        this.center = center;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionBinding bind(@NonNull View root) {
        // findViewById searches the whole subtree under root, root included, and returns the first
        // view with a matching id.
        return new ActionBinding(root, root.findViewById(R.id.glance_title), root.findViewById(R.id.glance_summary),
                root.findViewById(R.id.center));
    }
}

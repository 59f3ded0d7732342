/*
 * Keeps references to the root of the app-install dialog and twelve views inside it, found by id
 * once in the private constructor and never reassigned. bind only forwards the view it is given,
 * so inflation happens elsewhere, and every later access reads a field instead of searching the
 * tree.
 */
package glance.ui.sdk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import glance.ui.sdk.R;

/** The app-install dialog (layout fragment_app_install_recursive): the app's card and its two actions. */
public final class FragmentAppInstallRecursiveBinding implements ViewBinding {
    @NonNull
    public final View root;
    public final View gradientLayer;
    public final ImageView ivBackground;
    public final ImageView logo;
    public final TextView appName;
    public final TextView pipeFirst;
    public final TextView size;
    public final RatingBar ratingBar;
    public final TextView tvOciTitle;
    public final TextView tvOciDescription;
    /**
     * The two action controls are TextViews, not Buttons, so callers attach click listeners to
     * plain text views.
     */
    public final TextView tvOciPositiveBtn;
    public final TextView tvOciNegativeBtn;
    public final ImageView iconCross;

    private FragmentAppInstallRecursiveBinding(@NonNull View root) {
        this.root = root;
        gradientLayer = root.findViewById(R.id.gradient_layer);
        ivBackground = root.findViewById(R.id.iv_background);
        logo = root.findViewById(R.id.logo);
        appName = root.findViewById(R.id.app_name);
        pipeFirst = root.findViewById(R.id.pipe_first);
        size = root.findViewById(R.id.size);
        ratingBar = root.findViewById(R.id.rating_bar);
        tvOciTitle = root.findViewById(R.id.tv_oci_title);
        tvOciDescription = root.findViewById(R.id.tv_oci_description);
        tvOciPositiveBtn = root.findViewById(R.id.tv_oci_positive_btn);
        tvOciNegativeBtn = root.findViewById(R.id.tv_oci_negative_btn);
        iconCross = root.findViewById(R.id.icon_cross);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentAppInstallRecursiveBinding bind(@NonNull View root) {
        return new FragmentAppInstallRecursiveBinding(root);
    }
}

/*
 * Binds an already inflated page view and keeps six references: the root plus five children looked
 * up once by id in bind. The constructor only stores its arguments, so the fields stay fixed for
 * the binding's life, and nothing here inflates.
 */
package glance.ui.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import glance.ui.sdk.R;

/**
 * A highlights page's controls (layout fragment_mobile_native_ad): the content group, the ad's container, and the
 * unlock message (its layout, animation and the space shown instead of it).
 */
public final class ControlsBinding implements ViewBinding {
    @NonNull
    public final View root;
    @Nullable
    public final View group;
    @Nullable
    public final View adContainer;
    @Nullable
    public final View layout;
    @Nullable
    public final View lottieView;
    @Nullable
    public final View space;

    private ControlsBinding(@NonNull View root, @Nullable View group, @Nullable View adContainer, @Nullable View layout,
                            @Nullable View lottieView, @Nullable View space) {
        this.root = root;
        this.group = group;
        this.adContainer = adContainer;
        this.layout = layout;
        this.lottieView = lottieView;
        this.space = space;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ControlsBinding bind(@NonNull View root) {
        return new ControlsBinding(root, root.findViewById(R.id.group), root.findViewById(R.id.ad_container),
            root.findViewById(R.id.layout), root.findViewById(R.id.lottie_view), root.findViewById(R.id.space));
    }
}

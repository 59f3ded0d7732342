/*
 * Binds an already inflated image container. bind looks up three ImageViews by id under the given
 * root, and the private constructor stores them with the root in final fields, so later code reads
 * fields instead of searching the tree again.
 */
package glance.ui.sdk.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import glance.ui.sdk.R;

/** The images a highlights page shows under its content (layout_bubbles_glance_image_container): the glance's image, its story and overlay images. */
public final class LayoutBubblesGlanceImageContainerBinding implements ViewBinding {
    @NonNull
    public final View root;
    @Nullable
    public final ImageView imageView;
    @Nullable
    public final ImageView highlightsStoryImage;
    @Nullable
    public final ImageView highlightsOverlayImage;

    private LayoutBubblesGlanceImageContainerBinding(@NonNull View root, @Nullable ImageView imageView,
                                                     @Nullable ImageView highlightsStoryImage, @Nullable ImageView highlightsOverlayImage) {
        this.root = root;
        this.imageView = imageView;
        this.highlightsStoryImage = highlightsStoryImage;
        this.highlightsOverlayImage = highlightsOverlayImage;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static LayoutBubblesGlanceImageContainerBinding bind(@NonNull View root) {
        // A view of another class under one of these ids throws ClassCastException here.
        return new LayoutBubblesGlanceImageContainerBinding(root, root.findViewById(R.id.image_view),
            root.findViewById(R.id.highlights_story_image), root.findViewById(R.id.highlights_overlay_image));
    }
}

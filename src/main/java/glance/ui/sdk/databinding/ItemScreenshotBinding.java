/*
 * Inflates one screenshot item whose layout root is itself the ImageView, so root and screenshot
 * point at the same view.
 */
package glance.ui.sdk.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import glance.ui.sdk.R;

/** One screenshot of the install confirmation's preview (layout item_screenshot), bound by ScreenshotAdapter. */
public final class ItemScreenshotBinding implements ViewBinding {
    public final ImageView root;
    public final ImageView screenshot;

    private ItemScreenshotBinding(ImageView root) {
        this.root = root;
        this.screenshot = root;
    }

    public static ItemScreenshotBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating detached keeps the return value the new ImageView, which the cast needs;
        // attaching is then done by hand with addView.
        ImageView view = (ImageView) inflater.inflate(R.layout.item_screenshot, parent, false);
        if (attachToParent) parent.addView(view);
        return new ItemScreenshotBinding(view);
    }

    @Override
    public ImageView getRoot() {
        return root;
    }
}

/*
 * Holds the four views of the offline nudge strip, which the caller finds and passes in. Nothing
 * is looked up here, so the fields and getRoot expose exactly the views the constructor received.
 */
package glance.ui.sdk.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** The offline nudge's strip (layout online_offline_nudge), bound by OfflineNudgeView. */
public final class OfflineNudgeBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView image;
    public final LinearLayout container;
    public final TextView text;

    public OfflineNudgeBinding(LinearLayout root, ImageView image, LinearLayout container, TextView text) {
        this.root = root;
        this.image = image;
        this.container = container;
        this.text = text;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}

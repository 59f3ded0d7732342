/*
 * Holds up to four views and an integer variant that decides how getRoot returns the first one.
 */
package glance.ui.sdk.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class SwitchableViewBinding implements ViewBinding {
    public final int layoutVariant;

    public final View primaryView;

    public final View secondaryView;

    public final View tertiaryView;

    public final View quaternaryView;

    public SwitchableViewBinding(View primaryView, View secondaryView, View tertiaryView,
            View quaternaryView, int layoutVariant) {
        this.layoutVariant = layoutVariant;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.tertiaryView = tertiaryView;
        this.quaternaryView = quaternaryView;
    }

    @Override
    public final View getRoot() {
        // Variants 0 and 1 return primaryView without a check. Any other variant casts it to
        // LinearLayout first, so in those variants a primaryView of another class throws
        // ClassCastException, even though the return type is View.
        switch (layoutVariant) {
            case 0, 1 -> {
                return primaryView;
            }
            default -> {
                return (LinearLayout)primaryView;
            }
        }
    }
}

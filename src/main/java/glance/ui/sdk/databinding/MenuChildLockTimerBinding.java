/*
 * Casts a view to LinearLayout and finds the child lock time picker under it once, in the private
 * constructor; bind is the only way to build one.
 */
package glance.ui.sdk.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import glance.ui.sdk.R;
import glance.ui.sdk.profile.presentation.ChildLockTimePicker;

/** The child lock's picker under its menu row (layout menu_child_lock_timer). */
public final class MenuChildLockTimerBinding implements ViewBinding {
    public final LinearLayout childTimerLayout;
    public final ChildLockTimePicker timePicker;

    private MenuChildLockTimerBinding(LinearLayout root) {
        childTimerLayout = root;
        // A view of another class than ChildLockTimePicker under this id throws
        // ClassCastException.
        timePicker = root.findViewById(R.id.time_picker);
    }

    @Override
    public LinearLayout getRoot() {
        return childTimerLayout;
    }

    public static MenuChildLockTimerBinding bind(View view) {
        return new MenuChildLockTimerBinding((LinearLayout) view);
    }
}

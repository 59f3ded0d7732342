/*
 * Binds one menu row. The constructor finds six views by id under the ConstraintLayout root and
 * binds the nested child lock timer through MenuChildLockTimerBinding, so a single bind call
 * prepares the whole row.
 */
package glance.ui.sdk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import glance.ui.sdk.R;

/** One profile menu row (layout menu_common_item): the views MenuAdapter binds. */
public final class MenuCommonItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView menuTitle;
    public final ImageView icon;
    public final TextView menuInfo;
    public final ImageView infoIcon;
    public final ImageView rightArrow;
    /**
     * featureSwitch is the platform Switch widget, not an AppCompat or Material one.
     */
    public final Switch featureSwitch;
    public final MenuChildLockTimerBinding childLockTimer;

    private MenuCommonItemBinding(ConstraintLayout root) {
        this.root = root;
        menuTitle = root.findViewById(R.id.menu_title);
        icon = root.findViewById(R.id.icon);
        menuInfo = root.findViewById(R.id.menu_info);
        infoIcon = root.findViewById(R.id.info_icon);
        rightArrow = root.findViewById(R.id.right_arrow);
        featureSwitch = root.findViewById(R.id.feature_switch);
        // The nested bind runs at once and reads the timer's picker, so each row's layout must
        // contain the child_lock_timer view, and it must be a LinearLayout.
        childLockTimer = MenuChildLockTimerBinding.bind(root.findViewById(R.id.child_lock_timer));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static MenuCommonItemBinding bind(View view) {
        return new MenuCommonItemBinding((ConstraintLayout) view);
    }
}

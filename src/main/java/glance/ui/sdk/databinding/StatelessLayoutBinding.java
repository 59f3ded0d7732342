/*
 * Pairs two StatelessConstraintLayout views, an outer root and an inner content layout, and
 * reports the outer one as the root. Instances come only from the constructor, which takes the
 * root first and the content layout second.
 */
package glance.ui.sdk.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import glance.ui.sdk.view.StatelessConstraintLayout;

public final class StatelessLayoutBinding implements ViewBinding {
    public final StatelessConstraintLayout rootLayout;

    public final StatelessConstraintLayout contentLayout;

    public StatelessLayoutBinding(StatelessConstraintLayout statelessConstraintLayout,
            StatelessConstraintLayout statelessConstraintLayout2) {
        this.rootLayout = statelessConstraintLayout;
        this.contentLayout = statelessConstraintLayout2;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

}

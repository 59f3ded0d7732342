/*
 * Wraps an AlertDialog with a rotating style whose title is the progress message, and starts an
 * animation when it is shown. buildDialog must run before show, since show does nothing while
 * dialog is still null.
 */
package com.valberen.sauaar.dialog;

import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;

import com.coui.appcompat.dialog.COUIAlertDialogBuilder;
import com.oplus.anim.EffectiveAnimationView;
import com.valberen.sau.common.compatible.BaseProgressDialog;

public final class ProgressDialog
    extends BaseProgressDialog {
    public AlertDialog dialog;

    @Override
    public final void show() {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.show();
            // The animation view is looked up only after show, once the dialog's content exists;
            // if the view is absent the dialog still shows, just without the animation.
            EffectiveAnimationView progress = (EffectiveAnimationView) dialog.findViewById(com
                .oplus.sauaar.Ids.progress);
            if (progress != null) {
                progress.playAnimation();
            }
        }
    }

    public final void buildDialog(int iThemeResId, String progressStr) {
        AlertDialog.Builder builder = new COUIAlertDialogBuilder(this.context, iThemeResId, com
            .oplus.sauaar.Styles.COUIAlertDialog_Rotating)
            .setIconAttribute(android.R.attr.alertDialogIcon)
            .setTitle(progressStr);
        builder.a();
        this.dialog = builder.create();
    }
}

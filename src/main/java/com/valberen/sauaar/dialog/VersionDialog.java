/*
 * Builds and shows the new-version AlertDialog around a supplied content view, with two buttons
 * that each get a ButtonClickListener for this dialog. buildDialog must run before setButtons and
 * show, both of which do nothing while alertDialog is null. The built dialog is stored both in
 * alertDialog and in the inherited dialog field. After the dialog appears, show gives the custom
 * panel a weight of 1 so it takes the remaining space.
 */
package com.valberen.sauaar.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.c;
import androidx.appcompat.widget.h0;

import com.coui.appcompat.dialog.COUIAlertDialogBuilder;
import com.coui.appcompat.theme.COUIThemeOverlay;
import com.valberen.sau.common.compatible.BaseVersionDialog;
import com.valberen.sau.common.compatible.ButtonClickListener;

public final class VersionDialog
    extends BaseVersionDialog {
    public AlertDialog alertDialog;

    @Override
    public final void setButtons(String cancel, String ok) {
        AlertDialog ad = this.alertDialog;
        if (ad != null) {
            // -2 and -1 are the platform's negative and positive button ids, so cancel and ok land
            // on those two buttons.
            ad.g.c(-2, cancel, new ButtonClickListener(this));
            ad.g.c(-1, ok, new ButtonClickListener(this));
        }
    }


    @Override
    public final void show() {
        Dialog dialog = this.alertDialog;
        if (dialog != null) {
            dialog.show();
            // Looked up only after show, because the panel exists once the dialog content is
            // created.
            View titleView = dialog.findViewById(com.oplus.sauaar.Ids.customPanel);
            if (titleView != null) {
                ViewGroup.LayoutParams params = titleView.getLayoutParams();
                if (params != null) {
                    LinearLayout.LayoutParams layoutParams = null;
                    h0.a tableParams = null;

                    // Both instanceof checks run, so params of either type get weight 1; params of
                    // any other type are set back unchanged.
                    if (params instanceof LinearLayout.LayoutParams) {
                        layoutParams = (LinearLayout.LayoutParams) params;
                        layoutParams.weight = 1;
                    }
                    if (params instanceof androidx.appcompat.widget.h0.a) {
                        tableParams = (androidx.appcompat.widget.h0.a) params;
                        tableParams.weight = 1;
                    }
                    // Setting the params back makes the view lay out again with the new weight.
                    titleView.setLayoutParams(params);
                }
            }
        }
    }

    public final void buildDialog(int iThemeResId, View view) {
        c contextThemeWrapper = new c(this.context, com.oplus.sauaar
            .Styles.Theme_COUI_Main);
        // Theme overlays are applied to the wrapper before the builder receives it, so the dialog
        // is built with them.
        COUIThemeOverlay.getInstance().applyThemeOverlays(contextThemeWrapper);
        COUIAlertDialogBuilder builder = new COUIAlertDialogBuilder(contextThemeWrapper, iThemeResId);
        this.dialog = this.alertDialog = builder.setTitle(com.oplus.sauaar.Strings.sau_dialog_new_version)
            .setView(view)
            .create();
    }
}

/*
 * Creates the two dialogs a DialogFactory provides: a version dialog built from an inflated
 * layout, and a progress dialog titled with a string resource. Each method sets the dialog's
 * context first, because its buildDialog reads that context, and then builds it with the shared
 * DialogFactory.themeResId.
 */
package com.valberen.sauaar.client;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.oplus.sau.common.Ids;
import com.oplus.sau.common.Layouts;
import com.oplus.sau.common.Strings;
import com.valberen.sau.common.client.DialogFactory;
import com.valberen.sauaar.dialog.ProgressDialog;
import com.valberen.sauaar.dialog.VersionDialog;

public final class ClientDialogFactory
    extends DialogFactory {
    @Override
    public final VersionDialog createDialog(Context ctx, Integer iColor) {
        VersionDialog ver = new VersionDialog();
        ver.context = ctx;

        //get version info dialog view
        View sau_dialog_layout = LayoutInflater.from(ctx).inflate(Layouts.sau_dialog_layout, null);
        ver.vernameView = (TextView) sau_dialog_layout.findViewById(Ids.sau_dialog_vername);
        ver.sizeView = (TextView) sau_dialog_layout.findViewById(Ids.sau_dialog_size);
        ver.networkPromptView = (TextView) sau_dialog_layout.findViewById(Ids.sau_dialog_network_prompt);
        ver.descriptionHeadView = (TextView) sau_dialog_layout.findViewById(Ids.color_sau_dialog_description_head);
        ver.descriptionView = (TextView) sau_dialog_layout.findViewById(Ids.sau_dialog_description);

        // A null color leaves the layout's own text colors; otherwise all five text views get the
        // same color.
        if (iColor != null) {
            ver.vernameView.setTextColor(iColor);
            ver.sizeView.setTextColor(iColor);
            ver.networkPromptView.setTextColor(iColor);
            ver.descriptionView.setTextColor(iColor);
            ver.descriptionHeadView.setTextColor(iColor);
            ver.descriptionView.setTextColor(iColor);
        }
        ver.buildDialog(DialogFactory.themeResId, sau_dialog_layout);
        return ver;
    }

    @Override
    public final ProgressDialog createProgressDialog(Context context) {
        ProgressDialog progress = new ProgressDialog();
        progress.context = context;

        // The message is resolved from the context's resources here and passed to the dialog as
        // its title.
        String sProgressMsg = context.getResources().getString(Strings.sau_dialog_upgrade_running);
        progress.buildDialog(DialogFactory.themeResId, sProgressMsg);
        return progress;
    }
}

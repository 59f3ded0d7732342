/*
 * Shows a confirmation dialog in the given context, with a separate no-argument callback for each
 * of the positive, negative, dismiss and neutral outcomes.
 */
package glance.ui.sdk.navigation;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface ConfirmationDialogLauncher {
    void showConfirmationDialog(Context context,
                                Function0<Unit> onPositive,
                                Function0<Unit> onNegative,
                                Function0<Unit> onDismiss,
                                Function0<Unit> onNeutral);
}

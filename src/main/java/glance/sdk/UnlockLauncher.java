/*
 * Handles keyguard-dismiss requests by passing Activity contexts to the wrapped delegate and, for
 * any other context, firing a glance.action.unlock activity intent itself. Whenever it does not
 * delegate, it finishes the dismiss target's activity if that target is an Activity.
 */
package glance.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import glance.internal.sdk.commons.Logger;
import glance.internal.sdk.commons.util.BuildInfo;
import glance.render.sdk.DismissTarget;
import glance.render.sdk.config.KeyguardRequester;
import glance.render.sdk.config.KeyguardRequesterImpl;

public final class UnlockLauncher implements KeyguardRequester {

    public final KeyguardRequester delegate;

    public UnlockLauncher(KeyguardRequesterImpl delegate) {
        this.delegate = delegate;
    }

    @Override
    public void initialize() { }

    @Override
    public void requestDismiss(Context context, DismissTarget dismissTarget) {
        Context target = dismissTarget.activity;
        // With no context nothing can be started, so only the target activity is finished.
        if (context == null) {
            Logger.error("Context is null, can not start activity.");
            if (target instanceof Activity) {
                Activity activity = ((Activity) target);
                activity.finish();
            }

            return;
        }

        if (context instanceof Activity) {
            delegate.requestDismiss(context, dismissTarget);
            return;
        }
        Logger.debug("Firing unlock intent");
        final var unlockIntent = new Intent("glance.action.unlock");
        // NEW_TASK is required to start an activity from a non-Activity context.
        unlockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The intent is limited to this app's package only when BuildInfo asks for that.
        if (BuildInfo.shouldTargetPackage())
            unlockIntent.setPackage(context.getPackageName());

        context.startActivity(unlockIntent);

        if (target instanceof Activity) {
            Activity activity = ((Activity) target);
            activity.finish();
        }
    }

    @Override
    public void release() { }
}

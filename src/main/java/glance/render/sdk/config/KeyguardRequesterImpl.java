/*
 * Asks the platform keyguard service to dismiss the lock screen and reports outcomes through a
 * DismissCallbackAdapter; cancel and release do nothing.
 */
package glance.render.sdk.config;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;

import glance.render.sdk.DismissTarget;

public final class KeyguardRequesterImpl implements KeyguardRequester {
  @Override
  public final void cancel() {
  }

  @Override
  public final void release() {
  }

  @Override
  public final void requestDismiss(Context context, DismissTarget dismissTarget) {
    // A context that is not an Activity is skipped without notice, and the target then gets no
    // callback.
    if (context instanceof Activity) {
      ((KeyguardManager) context.getSystemService("keyguard")).requestDismissKeyguard((Activity) context, new DismissCallbackAdapter(dismissTarget));
    }
  }
}

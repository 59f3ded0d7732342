/*
 * Asks the system to dismiss the keyguard for a DismissTarget, with cancel and release hooks.
 */
package glance.render.sdk.config;

import android.content.Context;

import glance.render.sdk.DismissTarget;

public interface KeyguardRequester {
  void cancel();

  void release();

  void requestDismiss(Context context, DismissTarget dismissTarget);

  interface DismissListener {
  }
}

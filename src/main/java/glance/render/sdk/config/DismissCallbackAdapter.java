/*
 * Adapts the platform keyguard dismiss callback to a DismissTarget. Each of the three outcomes
 * first runs the superclass method, then, if a target was given, acts on it. Cancellation is
 * forwarded as onCancelled, and an error only resets the target's post-unlock intent handler.
 * Success resets that handler and then tells up to two unlock listeners.
 */
package glance.render.sdk.config;

import android.app.KeyguardManager;

import glance.render.sdk.DismissTarget;
import glance.render.sdk.PostUnlockIntentHandler;
import glance.render.sdk.RenderUnlockListener;

public final class DismissCallbackAdapter extends KeyguardManager.KeyguardDismissCallback {
  /**
   * Typed as the listener interface but set only from a DismissTarget in the constructor, so each
   * callback casts it back to that class.
   */
  public final KeyguardRequester.DismissListener listener;

  public DismissCallbackAdapter(DismissTarget dismissTarget) {
    this.listener = dismissTarget;
  }

  @Override
      public final void onDismissCancelled() {
    super.onDismissCancelled();
    KeyguardRequester.DismissListener dismissListener = this.listener;
    if (dismissListener != null) {
      ((DismissTarget) dismissListener).onCancelled();
    }
  }

  @Override
      public final void onDismissError() {
    super.onDismissError();
    KeyguardRequester.DismissListener dismissListener = this.listener;
    if (dismissListener != null) {
      DismissTarget dismissTarget = (DismissTarget) dismissListener;
      dismissTarget.getClass();
      PostUnlockIntentHandler instance = PostUnlockIntentHandler.INSTANCE;
      PostUnlockIntentHandler postUnlockIntentHandler = dismissTarget.intentHandler;
      // No listener hears of the error; the reset is the only effect.
      postUnlockIntentHandler.reset();
    }
  }

  @Override
      public final void onDismissSucceeded() {
    super.onDismissSucceeded();
    KeyguardRequester.DismissListener dismissListener = this.listener;
    if (dismissListener != null) {
      DismissTarget dismissTarget = (DismissTarget) dismissListener;
      dismissTarget.getClass();
      PostUnlockIntentHandler instance = PostUnlockIntentHandler.INSTANCE;
      PostUnlockIntentHandler postUnlockIntentHandler = dismissTarget.intentHandler;
      postUnlockIntentHandler.reset();
      // Listeners are read after reset() and called in this order: the handler's own, then the
      // target's; either may be null and is then skipped.
      RenderUnlockListener renderUnlockListener = postUnlockIntentHandler.unlockListener;
      if (renderUnlockListener != null) {
        renderUnlockListener.onSuccess();
      }
      RenderUnlockListener renderUnlockListener2 = dismissTarget.unlockListener;
      if (renderUnlockListener2 != null) {
        renderUnlockListener2.onSuccess();
      }
    }
  }
}

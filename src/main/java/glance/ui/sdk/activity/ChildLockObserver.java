package glance.ui.sdk.activity;

import androidx.lifecycle.k0;
import androidx.lifecycle.l0;

import glance.ui.sdk.bubbles.viewmodels.ChildLockViewModel;

public final class ChildLockObserver implements l0 {
  public final GlanceGamePlayActivity activity;
  public final long lockDuration;

  public ChildLockObserver(GlanceGamePlayActivity activity, long lockDuration) {
    this.activity = activity;
    this.lockDuration = lockDuration;
  }

  @Override
  public final void a(Object value) {
      Boolean foreground = (Boolean) value;
      k0<Boolean> state = GlanceGamePlayActivity.foregroundState;
      // Starts the child lock only on a true value, using the duration fixed when this observer
      // was built. False does nothing.
      if (foreground) {
        ChildLockViewModel.Companion.start(activity, lockDuration);
      }
  }
}

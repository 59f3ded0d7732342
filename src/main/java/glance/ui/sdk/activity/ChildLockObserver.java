/*
 * Watches the game activity's foreground flag and, each time it turns true, calls the child-lock
 * view model's companion start with the activity and the lock duration fixed at construction.
 */
package glance.ui.sdk.activity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import glance.ui.sdk.bubbles.viewmodels.ChildLockViewModel;

public final class ChildLockObserver implements Observer<Boolean> {
  public final GlanceGamePlayActivity activity;
  public final long lockDuration;

  public ChildLockObserver(GlanceGamePlayActivity activity, long lockDuration) {
    this.activity = activity;
    this.lockDuration = lockDuration;
  }

  @Override
  public final void onChanged(Boolean value) {
      Boolean foreground = value;
      MutableLiveData<Boolean> state = GlanceGamePlayActivity.foregroundState;
      // A false value does nothing, and unboxing a null value would throw.
      if (foreground) {
        ChildLockViewModel.Companion.start(activity, lockDuration);
      }
  }
}

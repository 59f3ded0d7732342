/*
 * Controls a lock screen bound to a LockScreenActivity: attaching and detaching the activity and a
 * fragment manager, showing, dismissing, unlocking and releasing it, and exposing its state as a
 * Boolean StateFlow.
 */
package glance.ui.sdk.navigation;

import glance.ui.sdk.activity.LockScreenActivity;

import kotlinx.coroutines.flow.StateFlow;

public interface LockScreenNavigator {

    void attachAndSetVisible(LockScreenActivity activity, boolean isBubbleLevelContext);

    void attach(LockScreenActivity activity);

    void detach();

    void show();

    boolean isShowing();

    void dismiss();

    void setDismissible(boolean isDismissible);

    boolean isLockVisible();

    void unlock();

    boolean isUnlocked();

    void release();

    void attachFragmentManager(androidx.fragment.app.FragmentManager fragmentManager);

    boolean isEnabled3();

    boolean isRouteLocked(String route);

    boolean canShowLockScreen();

    StateFlow<Boolean> getStateFlow();
}

package glance.ui.sdk.fragment;

import androidx.fragment.app.Fragment;

/**
 * A feed page that pages glances up and down: its host asks it for the glance on screen, hands it back presses, and
 * tells it when it is shown, hidden and tracked.
 */
public abstract class VerticalViewPagerFragment extends Fragment {

    public abstract String getGlanceId();

    /** False when the page used the press, true to let it through. */
    public abstract boolean onBackPressed();

    public abstract Integer getInitialPosition();

    public abstract boolean isPresenterReleased();

    public abstract boolean isUserVisible();

    public abstract void startAnalytics();

    public abstract void stopAnalytics();

    public abstract void onPageShown();

    public abstract void onPageHidden();
}

/*
 * Turns tab state updates into onActivated and onDeactivated calls for subclass fragments, keeping
 * the last state seen in state.
 */
package glance.ui.sdk.activity.home;

import androidx.fragment.app.Fragment;

import core.ui.sdk.home.tabs.TabState;
import core.ui.sdk.home.tabs.TabStateListener;

import kotlin.jvm.internal.Intrinsics;

public abstract class TabFragment extends Fragment implements TabStateListener {

    public TabState state;

    public TabFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onTabStateChanged(TabState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        // A repeated state is ignored. The first Selected after creation, while state is still
        // null, does not fire onActivated. Resumed fires it only after an earlier state other than
        // Selected, for example Deselected then Resumed. Every new state is recorded at the end.
        if (Intrinsics.areEqual(state, this.state)) return;
        if (Intrinsics.areEqual(state, TabState.Selected.INSTANCE)) {
            if (this.state != null) {
                onActivated();
            }
        } else if (Intrinsics.areEqual(state, TabState.Deselected.INSTANCE)) {
            onDeactivated();
        } else if (Intrinsics.areEqual(state, TabState.Resumed.INSTANCE) && this.state != null
                && !Intrinsics.areEqual(this.state, TabState.Selected.INSTANCE)) {
            onActivated();
        }
        this.state = state;
    }

    public abstract void onActivated();
    public abstract void onDeactivated();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onDestroyViewCleanup();
    }

    /**
     * Empty hook that subclasses can override; it runs after the base view teardown.
     */
    public void onDestroyViewCleanup() { }
}

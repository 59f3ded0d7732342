/*
 * Shows native video peek content. onCreateView inflates its layout into container and, when
 * sessionInfo is already set, calls setupPlayer. setupPlayer creates a NativeVideoPresenter, wraps
 * it with a PeekView as the player controller, attaches that view and starts the presenter. It
 * does nothing while container is null, so sessionInfo set later needs a call after the view
 * exists.
 */
package glance.ui.sdk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.kit.AppLayouts;
import app.ui.kit.presenter.NativeVideoPresenter;
import app.ui.kit.view.PeekView;

public class NativeVideoPeekFragment extends GlanceFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.container = (ViewGroup) inflater.inflate(AppLayouts.fragment_native_video_peek, container, false);
        if (sessionInfo != null) {
            setupPlayer();
        }
        return this.container;
    }

    @Override
    public void setupPlayer() {
        if (container != null) {
            presenter = new NativeVideoPresenter(getContext(), sessionInfo, tracker);
            // requireContext throws if the fragment is detached; the presenter above takes
            // getContext instead.
            playerController = new PeekView(requireContext(), renderer, container, presenter);
            presenter.attachView((PeekView) playerController);
            presenter.start();
        }
    }
}

/*
 * Shows web content as a peek. onCreateView inflates web_peek_layout into container and runs
 * setupPlayer when sessionInfo is already set. setupPlayer creates a WebPresenter, builds a
 * WebPeekView on the container as the player controller, attaches it and starts the presenter. It
 * does nothing while container is null, so sessionInfo set later needs a call once the view
 * exists.
 */
package glance.ui.sdk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.kit.AppLayouts;
import app.ui.kit.presenter.WebPresenter;
import app.ui.kit.view.WebPeekView;

public class WebPeekFragment extends GlanceFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.container = (ViewGroup) inflater.inflate(AppLayouts.web_peek_layout, container, false);
        if (sessionInfo != null) {
            setupPlayer();
        }
        return this.container;
    }

    @Override
    public void setupPlayer() {
        if (container != null) {
            presenter = new WebPresenter(getContext(), sessionInfo, tracker);
            // The cast to WebPresenter holds because the presenter was created as one on the line
            // above.
            playerController = new WebPeekView(container, renderer, (WebPresenter) presenter);
            presenter.attachView((WebPeekView) playerController);
            presenter.start();
        }
    }

}

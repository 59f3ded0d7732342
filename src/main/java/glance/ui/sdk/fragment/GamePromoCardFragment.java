/*
 * Shows a game splash card page: onCreateView inflates the card layout and, only if session info
 * is already present, setupPlayer builds a PromoPlayerPresenter and a PromoPlayerController over
 * it, attaches them and starts playback. splashCallback must be assigned before setupPlayer runs
 * for the controller to receive it.
 */
package glance.ui.sdk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.core.AppLayouts;
import app.ui.core.presenter.PromoPlayerPresenter;
import app.ui.core.view.PromoPlayerController;

public class GamePromoCardFragment extends GlanceFragment {

  public GameSplashViewPagerFragment.TabListener splashCallback;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    this.container =
        (ViewGroup) inflater.inflate(AppLayouts.fragment_game_splash_card, container, false);
    if (sessionInfo != null) {
      setupPlayer();
    }
    return this.container;
  }

  @Override
  public void setupPlayer() {
    // Does nothing until onCreateView has created the container.
    if (container != null) {
      presenter = new PromoPlayerPresenter(getContext(), sessionInfo, tracker);
      PromoPlayerController controller =
          new PromoPlayerController(requireContext(), renderer, container, presenter,
              splashCallback);
      playerController = controller;
      presenter.attachView(controller);
      presenter.start();
    }
  }
}

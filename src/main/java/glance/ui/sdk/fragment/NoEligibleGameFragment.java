/*
 * A game centre page whose layout depends on connectivity when its view is created: an offline
 * variant, or an online one with a retry button. A tap on retry goes to RetryClickListener, which
 * refetches games and shows the progress views found here. onRetryClicked, a static helper, shows
 * the same progress, reports a TurnOnDataEvent and calls the injected retry handler.
 */
package glance.ui.sdk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import glance.internal.content.sdk.analytics.TurnOnDataEvent;
import glance.internal.sdk.commons.util.NetworkUtil;
import glance.render.sdk.config.RetryHandler;
import glance.sdk.AnalyticsEventDispatcher;
import glance.sdk.GlanceController;
import glance.sdk.GlanceSdkRegistry;
import glance.ui.sdk.R;

import javax.inject.Inject;

public class NoEligibleGameFragment extends GameFragment {

  @Inject
  RetryHandler retryHandler;
  public FrameLayout retryButton;

  public NoEligibleGameFragment() {
    super(0);
  }

  @Override
  public final void onFirstSelected() {
  }

  @Override
  public final void onSelected() {
    super.onSelected();
  }

  @Override
  public final void onDeselected() {
    super.onDeselected();
  }

  /**
   * The progress text and bar change only where they were found; the retry runs only when a
   * handler was injected.
   */
  public static void onRetryClicked(NoEligibleGameFragment fragment) {
    if (fragment.progressText != null) {
      fragment.progressText.setText(R.string.glance_game_connecting_online);
    }
    if (fragment.progressBar != null) {
      fragment.progressBar.setVisibility(View.VISIBLE);
    }
    ((AnalyticsEventDispatcher) ((GlanceController) GlanceSdkRegistry.getGlanceSdk()).getAnalytics()).dispatchGameCenterEvent(new TurnOnDataEvent("onClicked"));
    if (fragment.retryHandler != null) {
      fragment.getContext();
      fragment.retryHandler.retry();
    }
  }

  @Nullable
  @Override
  public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View contentView;
    // Connectivity is read once per view creation, and only the online layout's retry button is
    // looked up.
    if (!NetworkUtil.isConnected()) {
      contentView = inflater.inflate(R.layout.layout_no_cached_games_no_internet, container, false);
    } else {
      contentView = inflater.inflate(R.layout.layout_no_cached_games_with_internet, container, false);
      retryButton = contentView.findViewById(R.id.btn_retry_fetch_games);
    }
    config.refresh();
    // Looked up in whichever layout was chosen; a missing view stays null and the null checks
    // elsewhere skip it.
    progressBar = contentView.findViewById(R.id.layout_progress_bar);
    progressText = contentView.findViewById(R.id.text_view_progress_bar);
    return contentView;
  }

  @Override
  public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Assigned only from the online layout.
    if (retryButton != null) {
      retryButton.setOnClickListener(new RetryClickListener(this));
    }
    config.refresh();
  }
}

/*
 * Handles a retry tap for NoEligibleGameFragment: it starts a background games refetch and, while
 * the page's binding exists, shows the connecting progress for a while.
 */
package glance.ui.sdk.fragment;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import glance.ui.sdk.R;

public final class RetryClickListener implements View.OnClickListener {

  public final NoEligibleGameFragment fragment;

  public RetryClickListener(NoEligibleGameFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    GameFragment gameFragment = (GameFragment) fragment;
    AsyncTask.execute(new ForceFetchTask());
    if (gameFragment.homeBinding != null) {
      if (gameFragment.progressText != null) {
        gameFragment.progressText.setText(R.string.glance_game_connecting_online);
      }
      if (gameFragment.progressBar != null) {
        gameFragment.progressBar.setVisibility(View.VISIBLE);
      }
      // Keeps the next deselection from refetching again.
      gameFragment.autoRefresh = false;
      // Hidden after 5000 ms on the main thread, whatever the fetch outcome.
      new Handler(Looper.getMainLooper()).postDelayed(() -> {
        if (gameFragment.progressBar != null) {
          gameFragment.progressBar.setVisibility(View.GONE);
        }
      }, 5000L);
    }
  }
}

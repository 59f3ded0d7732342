package glance.ui.sdk.activity;

import android.view.View;

/**
 * Stateless, so one instance can serve any number of views.
 */
public final class WebviewLongClickListener implements View.OnLongClickListener {
  @Override
  public final boolean onLongClick(View view) {
    // Consumes the long click so no default action runs.
    return true;
  }
}

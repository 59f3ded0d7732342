/*
 * Single-method hook receiving an Intent together with two accompanying strings.
 */
package glance.render.sdk.jsBridge.callback;

import android.content.Intent;

public interface IntentCallback {
  void handleIntent(Intent intent, String first, String second);
}

/*
 * Control surface of the Glance SDK: enabling and disabling glances, EULA state, network-type
 * preferences, config refresh and fetch, device and user ids, debug info, and activation and
 * reactivation nudges.
 */
package glance.sdk;

import android.content.Context;

import glance.internal.sdk.config.ReactivationNudgeDetails;
import glance.sdk.model.DebugInfo;

public interface GlanceControl {

  void disableGlance(String s) throws Exception;

  void enableGlance(String s) throws Exception;

  void eulaRejected() throws Exception;

  boolean isEulaAccepted();

  boolean isInitialized();

  void resetState();

  int getPreferredNetworkType();

  int getNetworkTypeFor(String glanceId);

  String getDeviceId();

  void setPreferredNetworkType(int preferredNetwork);

  void refreshConfig();

  /**
   * Returns a boxed Boolean, so an implementation may return null as well as true or false.
   */
  Boolean isGlanceSuppressed(String s);

  boolean isGlanceEnabled();

  /** Whether the game centre has games to offer (the games the SDK's game store holds). */
  boolean isGameCentreEnabled();

  String getUserId();

  DebugInfo getDebugInfo(Context context, Boolean includeSensitiveData);

  ReactivationNudgeDetails getReactivationNudge();

  ReactivationNudgeDetails getActivationNudge();

  void notifyRtfReceived();
  void onAppStart();

  void fetchConfig();
}

/*
 * Reports network availability to the player library by delegating each query to
 * NetworkUtil.isConnected.
 */
package glance.internal.sdk.commons.media;

import glance.internal.sdk.commons.util.NetworkUtil;

import com.melravo.playercore.network.NetworkChecker;

public final class NetworkConnectivityChecker implements NetworkChecker {

  @Override
  public final Boolean getIsAvailable() {
    return NetworkUtil.isConnected();
  }
}

/*
 * Interface reporting the connectivity state and device network type, and exposing a StateFlow of
 * connectivity.
 */
package glance.internal.sdk.commons.connectivity;

import glance.internal.sdk.commons.DeviceNetworkType;

import kotlinx.coroutines.flow.StateFlow;

public interface ConnectivityMonitor {
  int getState();

  DeviceNetworkType getNetworkType();

  StateFlow<Boolean> getConnectivityFlow();
}

package glance.internal.sdk.commons.connectivity;

import glance.internal.sdk.commons.DeviceNetworkType;

import kotlinx.coroutines.flow.k1;

/**
 * Source of the device's current connectivity state, network type and change flow.
 */
public interface ConnectivityMonitor {
  int getState();

  DeviceNetworkType getNetworkType();

  k1 getConnectivityFlow();
}

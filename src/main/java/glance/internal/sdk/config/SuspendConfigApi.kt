/*
 * Passes a ConfigApi and a dispatcher manager to SuspendStoreAdapter. If the caller passes no
 * manager, the default one wraps Dispatchers.IO.
 */
package glance.internal.sdk.config

import glance.internal.sdk.commons.util.CoroutineDispatcherManager
import glance.internal.sdk.commons.util.SuspendStoreAdapter
import kotlinx.coroutines.Dispatchers

class SuspendConfigApi(
  store: ConfigApi,
  dispatcherManager: CoroutineDispatcherManager = CoroutineDispatcherManager(Dispatchers.IO)
) : SuspendStoreAdapter<ConfigApi>(store, dispatcherManager)

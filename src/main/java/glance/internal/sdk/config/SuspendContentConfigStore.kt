/*
 * Passes a ContentConfigStore to SuspendStoreAdapter. Unless the caller supplies another manager,
 * the default CoroutineDispatcherManager wraps Dispatchers.IO.
 */
package glance.internal.sdk.config

import glance.internal.sdk.commons.util.CoroutineDispatcherManager
import glance.internal.sdk.commons.util.SuspendStoreAdapter
import kotlinx.coroutines.Dispatchers

class SuspendContentConfigStore(
  store: ContentConfigStore,
  coroutineDispatcherManager: CoroutineDispatcherManager = CoroutineDispatcherManager(Dispatchers.IO)
) : SuspendStoreAdapter<ContentConfigStore>(store, coroutineDispatcherManager)

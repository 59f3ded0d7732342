// SuspendLambda is internal to the standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.selrofen.feed.data.source.ads

import glance.internal.sdk.commons.util.SuspendStoreAdapter
import glance.sdk.feature_registry.FeatureRegistry
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * One-argument suspend block that reports whether ociAppFeature is enabled in the adapter's store.
 */
internal class OciAppEnabledRead(
  private val adapter: SuspendStoreAdapter,

  completion: Continuation<Any?>?
) : SuspendLambda(1, completion), Function1<Continuation<Boolean>, Any?> {
  /**
   * Each call builds a fresh instance through create, so separate calls never share state.
   */
  public override fun invoke(completion: Continuation<Boolean>): Any? = (this.create(completion) as OciAppEnabledRead).invokeSuspend(Result.success(Unit))

  public override fun create(`value`: Continuation<*>): Continuation<Unit> {
    var completion: Continuation<*> = `value`;
    var i: Function1<Continuation<Boolean>, Any?> = OciAppEnabledRead(adapter, completion as Continuation<Any?>);
    return i as Function1<*, *> as Continuation<Unit>;
  }

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    // This never suspends and ignores result. The cast throws ClassCastException unless the store
    // is a FeatureRegistry.
    var tmp: Boolean = (adapter.store as FeatureRegistry).ociAppFeature().isEnabled();
    return tmp;
  }
}

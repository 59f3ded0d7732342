// SuspendLambda is internal to the standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.selrofen.feed.data.source.ads

import glance.internal.sdk.commons.util.SuspendStoreAdapter
import glance.sdk.feature_registry.FeatureRegistry
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * One-argument suspend block that reads an Int derived from ociAppConfigFeature in the adapter's
 * store.
 */
internal class OciAppConfigRead(
  private val adapter: SuspendStoreAdapter,

  completion: Continuation<Any?>?
) : SuspendLambda(1, completion), Function1<Continuation<Int>, Any?> {
  /**
   * Each call builds a fresh instance through create, so separate calls never share state.
   */
  public override fun invoke(completion: Continuation<Int>): Any? = (this.create(completion) as OciAppConfigRead).invokeSuspend(Result.success(Unit))

  public override fun create(`value`: Continuation<*>): Continuation<Unit> {
    var completion: Continuation<*> = `value`;
    var i: Function1<Continuation<Int>, Any?> = OciAppConfigRead(adapter, completion as Continuation<Any?>);
    return i as Function1<*, *> as Continuation<Unit>;
  }

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    // This throws ClassCastException unless the store is a FeatureRegistry.
    var store: FeatureRegistry = adapter.store as FeatureRegistry;
    // This never suspends, and the Int is returned boxed as Any?.
    var it: Int = androidx.compose.animation.m.c(0, store.ociAppConfigFeature);
    return it;
  }
}

// SuspendLambda is internal to the standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.selrofen.feed.data.source.ads

import glance.internal.sdk.commons.util.SuspendStoreAdapter
import glance.sdk.feature_registry.FeatureRegistry
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * One-argument suspend block that reads an Int derived from ociAppCountFeature in the adapter's
 * store.
 */
internal class OciAppCountRead(
  private val adapter: SuspendStoreAdapter,

  completion: Continuation<Any?>?
) : SuspendLambda(1, completion), Function1<Continuation<Int>, Any?> {
  /**
   * Each call builds a fresh instance through create, so separate calls never share state.
   */
  public override fun invoke(completion: Continuation<Int>): Any? = (this.create(completion) as OciAppCountRead).invokeSuspend(Result.success(Unit))

  public override fun create(`value`: Continuation<*>): Continuation<Unit> {
    var completion: Continuation<*> = `value`;
    var i: Function1<Continuation<Int>, Any?> = OciAppCountRead(adapter, completion as Continuation<Any?>);
    return i as Function1<*, *> as Continuation<Unit>;
  }

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    // This never suspends. The cast throws ClassCastException unless the store is a
    // FeatureRegistry.
    var count: Int = androidx.compose.animation.m.c(0, (adapter.store as FeatureRegistry).ociAppCountFeature());
    return count;
  }
}

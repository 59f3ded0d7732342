// SuspendLambda is internal to the standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.selrofen.feed.data.source.ads

import glance.internal.sdk.commons.util.SuspendStoreAdapter
import glance.render.sdk.config.RenderConfig
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * One-argument suspend block that returns screenTranslationTime from the adapter's store, which is
 * a RenderConfig.
 */
internal class ScreenTranslationTimeRead(
  private val adapter: SuspendStoreAdapter,

  completion: Continuation<Any?>?
) : SuspendLambda(1, completion), Function1<Continuation<Long>, Any?> {
  /**
   * Each call builds a fresh instance through create, so separate calls never share state.
   */
  public override fun invoke(completion: Continuation<Long>): Any? = (this.create(completion) as ScreenTranslationTimeRead).invokeSuspend(Result.success(Unit))

  public override fun create(`value`: Continuation<*>): Continuation<Unit> {
    var completion: Continuation<*> = `value`;
    var i: Function1<Continuation<Long>, Any?> = ScreenTranslationTimeRead(adapter, completion as Continuation<Any?>);
    return i as Function1<*, *> as Continuation<Unit>;
  }

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    // This never suspends. The cast throws ClassCastException unless the store is a RenderConfig.
    var tmp = (adapter.store as RenderConfig).screenTranslationTime();
    return tmp;
  }
}

// SuspendLambda is internal to the standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.selrofen.feed.data.source.ads

import glance.internal.sdk.commons.util.SuspendStoreAdapter
import glance.internal.sdk.config.ConfigApi
import glance.internal.sdk.config.OciFeedbackNotificationConfig
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * One-argument suspend block that reads the pre-install delay, in seconds, from the OCI feedback
 * notification config.
 */
internal class PreInstallDelayRead(
  private val adapter: SuspendStoreAdapter,

  completion: Continuation<Any?>?
) : SuspendLambda(1, completion), Function1<Continuation<Int>, Any?> {
  /**
   * Each call builds a fresh instance through create, so separate calls never share state.
   */
  public override fun invoke(completion: Continuation<Int>): Any? = (this.create(completion) as PreInstallDelayRead).invokeSuspend(Result.success(Unit))

  public override fun create(`value`: Continuation<*>): Continuation<Unit> {
    var completion: Continuation<*> = `value`;
    var i: Function1<Continuation<Int>, Any?> = PreInstallDelayRead(adapter, completion as Continuation<Any?>);
    return i as Function1<*, *> as Continuation<Unit>;
  }

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    var it: OciFeedbackNotificationConfig? = (adapter.store as ConfigApi).getOciFeedbackNotificationConfig();
    // A missing config yields null, not a default, so callers must accept null despite the
    // Continuation<Int> type.
    var tmp: Int? = (if (it != null) it.getPreInstallDelayInSeconds() else null);
    return tmp;
  }
}

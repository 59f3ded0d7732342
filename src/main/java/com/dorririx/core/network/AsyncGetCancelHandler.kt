/*
 * Cancels the OkHttp call when invoked after its waiting continuation was cancelled; a null call
 * is skipped.
 */
package com.dorririx.core.network

import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call

class AsyncGetCancelHandler<T>(private val continuation: CancellableContinuation<Response<T>>, private val call: Call?) : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        // The Throwable argument is ignored.
        if (continuation.isCancelled) {
            call?.cancel()
        }
    }
}

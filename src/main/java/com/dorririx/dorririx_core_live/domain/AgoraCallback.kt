package com.dorririx.dorririx_core_live.domain

/**
 * The answer of one realtime-messaging call (send, invite, channel attributes): exactly one of
 * [onSuccess] with the call's result or [onError] with the transport's code and message.
 */
interface AgoraCallback<T> {
    fun onSuccess(result: T?)

    fun onError(code: Int?, message: String?)
}

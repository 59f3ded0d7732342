package com.dorririx.dorririx_core_live.domain

/** The answer of one call to the realtime messaging client (open, login, join): its result or its error. */
interface RtmCallback {
    fun onSuccess(o: Any?)

    fun onError(errorCode: Int?, message: String?)
}

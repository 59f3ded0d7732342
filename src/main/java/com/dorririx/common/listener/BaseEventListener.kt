package com.dorririx.common.listener

/** A listener the live screens hand their events to (a tap on a row, a request's answer), with what happened as arguments. */
abstract class BaseEventListener {
    open fun onEvent(vararg args: Any?) {}

    open fun onError(vararg args: Any?) {}
}

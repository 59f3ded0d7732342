package com.dorririx.core.util

import okhttp3.Request

/** Adds the headers every live backend request carries. */
object RequestDecorator {
    fun decorate(request: Request.Builder): Request.Builder =
        request.header("Accept", "application/json")
            .header("X-Session-Id", AppSession.getInstance().sessionId)
}

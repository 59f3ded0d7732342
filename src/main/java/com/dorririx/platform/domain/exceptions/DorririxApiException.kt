package com.dorririx.platform.domain.exceptions

/** A live backend call that failed; [message] says how, where the backend told. */
class DorririxApiException(message: String?) : Exception(message)

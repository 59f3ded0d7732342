/*
 * Wraps any caught Exception, kept as its cause, in a distinct networking exception type.
 */
package com.dorririx.core_networking

class KtorNetworkError(e:Exception): Exception(e)

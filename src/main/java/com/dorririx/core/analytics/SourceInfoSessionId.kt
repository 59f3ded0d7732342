/*
 * Returns a new random UUID string on every call, with nothing cached.
 */
package com.dorririx.core.analytics

import java.util.UUID

object SourceInfoSessionId: Function0<String> {

    override fun invoke() = UUID.randomUUID().toString()
}

/*
 * Returns a new random UUID string on each call.
 */
package glance.internal.sdk.commons

import java.util.UUID
import javax.inject.Inject

class UuidGenerator @Inject constructor() : SessionIdGenerator {
    override fun generateRandomId(): String {
        return UUID.randomUUID().toString()
    }
}

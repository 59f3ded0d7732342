/*
 * Suspends to resolve the ScrollType, that is, how the home's feed scrolls.
 */
package com.selrofen.home.domain.resolver

interface DestinationResolver {
    suspend fun resolveScrollType(): ScrollType
}

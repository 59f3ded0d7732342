package com.selrofen.home.domain.resolver

interface ResolverHelper {
    /** The feed the home tab opens. */
    suspend fun resolve(): FeedType
}

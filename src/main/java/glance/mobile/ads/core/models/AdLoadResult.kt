package glance.mobile.ads.core.models

/** The outcome of one ad request. */
sealed interface AdLoadResult {
    data object Success : AdLoadResult
    data class Failure(val reason: String) : AdLoadResult
}

package glance.mobile.ads.core.models

/** The life of an ad in one placement. */
sealed interface AdState {
    data object Idle : AdState
    data object Loading : AdState
    data object Loaded : AdState
    data class Failed(val reason: String) : AdState
    data object Released : AdState
}

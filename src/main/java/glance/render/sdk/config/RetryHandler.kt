package glance.render.sdk.config

/** Retries what a screen could not load (the game tab's "no games" retry, NoEligibleGameFragment). */
fun interface RetryHandler {
    fun retry()
}

package glance.ui.sdk.utils

/** Work that CoroutineHelper.launchWithScope runs off the main thread; its result goes to a ResultCallback. */
fun interface ResultTask {
    fun execute(): Any?
}

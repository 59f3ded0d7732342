package glance.ui.sdk.utils

/** Work that CoroutineHelper.launchWithGlobalScope runs off the main thread. */
fun interface VoidTask {
    fun run()
}

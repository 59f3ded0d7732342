package glance.internal.sdk.commons.util

/** A unit of work run off the main thread by [BackgroundTasks]. */
fun interface BackgroundTask {
    fun execute()
}

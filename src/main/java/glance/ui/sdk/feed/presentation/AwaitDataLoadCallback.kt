/*
 * Completion handler that clears the fragment's data-load callback whatever the cause, including a
 * null cause.
 */
package glance.ui.sdk.feed.presentation

internal class AwaitDataLoadCallback(private val fragment: GlanceContainerFragment):
    (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        fragment.dataLoadCallback = null
    }
}

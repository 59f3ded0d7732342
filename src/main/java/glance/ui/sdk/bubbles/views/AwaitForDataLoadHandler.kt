package glance.ui.sdk.bubbles.views

/**
 * Called with the cause that ended the wait, or null; the cause is ignored.
 */
internal class AwaitForDataLoadHandler(private val fragment: BubbleFragment) : (Throwable?) -> Unit {

    override fun invoke(e: Throwable?) {
        // Once the wait for data load ends, drop the reference held for it
        fragment.dataLoadContinuation = null
    }
}

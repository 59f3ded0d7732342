package glance.ui.sdk.bubbles.helpers

/** Told once the feed's data (its bubbles) has loaded. */
fun interface DataLoadCallback<T> {
    fun onDataLoaded(data: List<T>)
}

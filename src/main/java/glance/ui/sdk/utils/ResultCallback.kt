package glance.ui.sdk.utils

/** Receives a ResultTask's result on the main thread. */
fun interface ResultCallback<T> {
    fun onResult(result: T)
}

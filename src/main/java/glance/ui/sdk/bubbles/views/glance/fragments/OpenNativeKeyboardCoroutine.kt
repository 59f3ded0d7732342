package glance.ui.sdk.bubbles.views.glance.fragments

/**
 * Opens the native keyboard for text input
 */
internal fun LiveFragment.openNativeKeyboard() {

    // Nothing is posted without a binding; the runnable runs 200 ms later.
    binding?.liveView?.let { liveView ->
        // Connect the keyboard to the live view after a short delay
        liveView.postDelayed(
            LiveKeyboardConnectRunnable(
                liveView,
                this
            ), 200L)
    }
}

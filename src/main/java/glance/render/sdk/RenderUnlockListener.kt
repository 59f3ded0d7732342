package glance.render.sdk

/** Told how the unlock a page asked for (PostUnlockIntentHandler) ended. */
interface RenderUnlockListener {
    fun onFailure()
    fun onSuccess()
}

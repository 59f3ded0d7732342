package glance.render.sdk

/** Told whether the unlock that a post-unlock launch waited for went through. */
interface RenderUnlockListener {
    fun onSuccess()

    fun onFailure()
}

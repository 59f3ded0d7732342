/*
 * Pauses the game fragment's tab loader and clears its needsTabUnload flag.
 */
package glance.ui.sdk.fragment

class GamePauseRunnable(val fragment: WebGameFragment) : Runnable {
    override fun run() {
        fragment.tabLoader.pause()
        fragment.needsTabUnload = false
    }
}

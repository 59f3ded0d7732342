/*
 * Resumes the game fragment's tab loader and sets its needsTabUnload flag back to true.
 */
package glance.ui.sdk.fragment

class GameResumeRunnable(val fragment: WebGameFragment) : Runnable {
    override fun run() {
        fragment.tabLoader.resume()
        fragment.needsTabUnload = true
    }
}

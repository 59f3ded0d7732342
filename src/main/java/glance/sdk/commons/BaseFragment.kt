package glance.sdk.commons

import androidx.fragment.app.Fragment
import glance.internal.sdk.commons.Logger

/** Base of the SDK's plain fragments: fragment transactions that may come too late are run through [runSafely]. */
abstract class BaseFragment : Fragment() {
    /** Runs [block]; a failure (a detached fragment, a state already saved) is logged, not thrown. */
    fun runSafely(block: () -> Unit) {
        try {
            block()
        } catch (e: Exception) {
            Logger.error(e, "Fragment action failed in %s", javaClass.simpleName)
        }
    }
}

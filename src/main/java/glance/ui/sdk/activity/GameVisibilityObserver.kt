package glance.ui.sdk.activity

import androidx.lifecycle.Observer
import glance.ui.sdk.ViewIds
import java.lang.ref.WeakReference

/**
 * An [Observer] that listens [GameContainerFragment.isVisible] changes and execute onVisible
 * callback when the fragment is visible.
 */
class GameVisibilityObserver(private val fragment: GameContainerFragment): Observer<Boolean?> {

    override fun onChanged(isVisible: Boolean?) {
        // Null and false are ignored. The weak reference lets the deferred callback avoid keeping
        // the child fragment alive.
        if (isVisible == true) {
            val gameReference = WeakReference(
                fragment.childFragmentManager.findFragmentById(ViewIds.frame))
            fragment.runWhenFragmentVisible(
                onFragmentVisibleCallback(gameReference, fragment))
        }
    }
}

package com.selrofen.feed.presentation.fragments

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Puts [fragment] into the container with the id it is invoked with (once it is in the view tree), and gives that id back. */
internal class FragmentContainerFactory(
    private val fragmentManager: FragmentManager,
    private val fragment: Fragment,
    private val tag: String,
    private val reorderingAllowed: Boolean,
    private val addToBackStack: Boolean,
) {
    operator fun invoke(containerId: Int): Int {
        if (!fragment.isAdded && !fragmentManager.isStateSaved) {
            fragmentManager.beginTransaction().setReorderingAllowed(reorderingAllowed).replace(containerId, fragment, tag)
                .apply { if (addToBackStack) addToBackStack(tag) }
                .commit()
        }
        return containerId
    }
}

/** Hands the host's lifecycle events on while the fragment is shown ([FragmentStateObserver]); on dispose [FragmentDisposer] removes the fragment. */
internal fun DisposableEffectScope.FragmentObserverEffect(
    lifecycleOwner: LifecycleOwner,
    onLifecycleEvent: (() -> Unit)?,
    onStateRestored: (() -> Unit)?,
    fragmentManager: FragmentManager,
    fragment: Fragment,
    reorderingAllowed: Boolean,
    addToBackStack: Boolean,
    tag: String,
): DisposableEffectResult {
    val observer = FragmentStateObserver(fragment, onLifecycleEvent, onStateRestored)
    lifecycleOwner.lifecycle.addObserver(observer)
    return FragmentDisposer(lifecycleOwner.lifecycle, observer, fragmentManager, fragment, reorderingAllowed, addToBackStack, tag)
}

/** The observer [FragmentDisposer] takes off the host's lifecycle: each event to [onLifecycleEvent], a start with the fragment added to [onStateRestored]. */
class FragmentStateObserver(
    private val fragment: Fragment,
    private val onLifecycleEvent: (() -> Unit)?,
    private val onStateRestored: (() -> Unit)?,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        onLifecycleEvent?.invoke()
        if (event == Lifecycle.Event.ON_START && fragment.isAdded) onStateRestored?.invoke()
    }
}

package com.selrofen.feed.presentation.fragments

import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.compose.LocalLifecycleOwner

/**
 * Hosts an Android [Fragment] inside a composition. Nothing is shown unless both [fragment] and
 * [fragmentManager] are non-null.
 *
 * * While [backHandlerEnabled] is true, back presses are intercepted and forwarded to [onBackPressed], if set.
 * * When the effect is disposed (leaving the composition or a new lifecycle owner), the Fragment is removed
 *   from the supplied [FragmentManager].
 *
 * @param modifier the modifier to apply to this layout node
 * @param tag the back stack name used when [addToBackStack] is true
 * @param fragment the [Fragment] to add to the container
 * @param fragmentManager the [FragmentManager] to insert the fragment into
 * @param containerId an existing container id to place the fragment into; when null a new container view is created
 * @param addToBackStack whether the transactions are added to the back stack
 * @param reorderingAllowed whether the fragment transactions allow reordering; true by default.
 * @param onBackPressed if non-null, triggered when the user presses back while the back handler is enabled
 * @param onLifecycleEvent if non-null, handed to the fragment state observer
 * @param onStateRestored if non-null, handed to the fragment state observer
 * @param backHandlerEnabled whether the back handler should be active or not
 */
@Composable
public fun FragmentHost(
    modifier: Modifier = Modifier,
    fragment: Fragment?,
    fragmentManager: FragmentManager?,
    tag: String,
    containerId: Int? = null,
    addToBackStack: Boolean = false,
    reorderingAllowed: Boolean = true,
    backHandlerEnabled : Boolean,
    onBackPressed: (() -> Unit)? = null,
    onLifecycleEvent: (() -> Unit)? = null,
    onStateRestored: (() -> Unit)? = null
) {
    // If either argument becomes null, this whole block leaves the composition and the effect
    // below is disposed, which removes the fragment.
    if (fragment != null && fragmentManager != null) {
        // An enabled handler consumes back presses even when onBackPressed is null, so back then
        // does nothing.
        BackHandler(enabled = backHandlerEnabled, onBack = { onBackPressed?.invoke() })
        FragmentView(
            modifier,
            fragmentManager,
           containerId ,
            fragment,
            tag,
            reorderingAllowed,
            addToBackStack
        )

        val lifecycleOwner = LocalLifecycleOwner.current
        // Keyed on the lifecycle owner, so a new owner disposes the old effect first, removing the
        // fragment, then runs the observer setup again.
        DisposableEffect(lifecycleOwner) {
            FragmentObserverEffect(
                lifecycleOwner,
                onLifecycleEvent,
                onStateRestored,
                fragmentManager,
                fragment,
                reorderingAllowed,
                addToBackStack,
                tag
            )
        }
    }
}

@Composable
public fun FragmentView(
    modifier: Modifier,
    fragmentManager: FragmentManager,
    containerId: Int?,
    fragment: Fragment,
    tag: String,
    reorderingAllowed: Boolean,
    addToBackStack: Boolean
) {
    // Keyed on containerId and fragment, so a changed manager, tag or flag is ignored until
    // one of those changes.
    val fragmentContainerFactory = remember(containerId, fragment) {
        FragmentContainerFactory(
            fragmentManager = fragmentManager,
            fragment = fragment,
            tag = tag,
            reorderingAllowed = reorderingAllowed,
            addToBackStack = addToBackStack
        )
    }

    if (containerId == null) {
        // No container given: create one and let the factory place the fragment into it
        key(fragmentContainerFactory) {
            AndroidView(
                factory = { context ->
                    FragmentContainerView(context).apply {
                        // The view takes whatever id the factory returns for the freshly generated
                        // one.
                        id = fragmentContainerFactory(View.generateViewId())
                    }
                },
                modifier = modifier
            )
        }
    } else {
        // Runs the factory once on entry and again whenever containerId changes.
        LaunchedEffect(containerId) {
            fragmentContainerFactory(containerId)
        }
    }
}

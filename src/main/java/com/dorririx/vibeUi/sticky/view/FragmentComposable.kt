/*
 * Hosts a Fragment inside Compose by creating a FragmentContainerView with a fresh id and
 * committing a back-stack replace transaction into it under the given tag. A DisposableEffect ties
 * cleanup to leaving the composition, where it removes its lifecycle observer and pops the back
 * stack. Back presses reach onBackPress only while isBackPressEnable is true, but a host pause
 * calls it regardless.
 */
package com.dorririx.vibeUi.sticky.view

import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

@Composable
fun FragmentComposable(
    modifier: Modifier = Modifier,
    fragment: Fragment?,
    fragmentManager: FragmentManager?,
    tag: String,
    isBackPressEnable: Boolean = false,
    onBackPress: (() -> Unit)? = null
) {
    // A null fragment renders nothing and registers no back handler, transaction or lifecycle
    // observer.
    if (fragment == null) return

    BackHandler(isBackPressEnable) {
        onBackPress?.invoke()
    }

    val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)
    // The observer is installed once, so it reads the latest callback through this state instead
    // of the one captured at first composition.
    val currentOnBackPress = rememberUpdatedState(onBackPress)

    AndroidView(
        modifier = modifier,
        factory = {
            FragmentContainerView(it)
                    .apply {
                        // replace targets the container by id, so each new container needs an id
                        // no other view already uses.
                        id = View.generateViewId()
                        // With a null manager the container stays empty, and disposal pops
                        // nothing.
                        fragmentManager?.commit {
                            addToBackStack(tag)
                            replace(id, fragment, tag)
                        }
                    }
        }
    )

    // The Unit key runs setup once per entry into composition, so the lifecycle is read only at
    // that moment.
    DisposableEffect(Unit) {

        // Pausing the host lifecycle is treated like a back press
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> currentOnBackPress.value?.invoke()
                else -> Unit
            }
        }
        val lifecycle = lifecycleOwner.value.lifecycle
        lifecycle.addObserver(observer)

        onDispose {
            lifecycle.removeObserver(observer)
            // popBackStack removes the top back-stack entry, which is this transaction only if
            // nothing was added above it.
            fragmentManager?.popBackStack()
        }
    }

}

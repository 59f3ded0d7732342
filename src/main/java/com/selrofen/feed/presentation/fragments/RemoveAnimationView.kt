/*
 * Passes afterAnimation a block that detaches the view from the animation container, doing nothing
 * if the container is null.
 */
package com.selrofen.feed.presentation.fragments

import android.view.View

private fun ActionDialogFragment.removeAnimationView(animationView: View) {
    afterAnimation {
        binding.animationContainer?.removeView(animationView)
    }
}

package glance.ui.sdk.bubbles.views.glance.fragments

import android.view.View

fun BaseWebPeekGlanceFragment.hideNativeUiElement(id: Int) {
    // Looks in the fragment's own views first, then in the whole activity
    val nativeUiElement: View? = view?.findViewById(id) ?: activity?.findViewById(id)
    // Nothing happens when neither lookup finds a view with this id.
    if (nativeUiElement != null) {
        androidx.compose.animation.core.j.m0(nativeUiElement)
    }
}

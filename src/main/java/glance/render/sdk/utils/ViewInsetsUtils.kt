package glance.render.sdk.utils

import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat

/**
 * Each installed listener replaces that view's own inset handling and passes the insets on
 * unchanged.
 */
object ViewInsetsUtils {

    /**
     * Recursively apply window insets listener to the given view and all child views.
     */
    fun applyInsetsListenerRecursively(root: View) {
        // Apply listener to this view
        ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets -> insets }
        // Recursively apply to children if ViewGroup
        if (root is ViewGroup) {
            // Only children attached at call time get the listener; views added later do not.
            for (i in 0 until root.childCount) {
                applyInsetsListenerRecursively(root.getChildAt(i))
            }
        }
    }
}

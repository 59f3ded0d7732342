/*
 * Sealed type for toast content; Resource pairs a string resource with event text.
 */
package com.selrofen.feed.presentation.view

import androidx.annotation.StringRes

internal sealed class ToastModel {
    class Resource(
        @StringRes val resId: Int,
        val text: String
    ) : ToastModel()
}

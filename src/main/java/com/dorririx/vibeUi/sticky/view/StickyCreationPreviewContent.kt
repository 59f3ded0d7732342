/*
 * Gets a ComposerImpl from h(1706555786) and draws StickyCreationComposable with preview callbacks
 * and fixed arguments. It then stores a copy of itself in the returned u0.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.collection.j
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.d
import androidx.compose.runtime.u0

internal class StickyCreationPreviewContent(private val changed: Int) : Function2<d, Int, Unit> {
    override fun invoke(composer: d, flags: Int) {
        // Bit 0 is forced on, so changed 0 becomes 1 and 6 becomes 7.
        val i = changed or 1
        val impl: ComposerImpl = composer.h(1706555786)
        if (i == 0 && impl.i()) {
            impl.C()
        } else {
            StickyCreationComposable(
                j.z(null),
                StickyCreationPreviewListener,
                PreviewCloseClickNoOp,
                PreviewAddGifClickNoOp,
                PreviewStringNoOp,
                0,
                false,
                null,
                null,
                impl,
                115043760
            )
        }
        // This runs after either branch; when V returns a scope, its d gets a new instance holding
        // i.
        val updateScope: u0? = impl.V()
        if (updateScope != null) {
            updateScope.d = StickyCreationPreviewContent(
                i
            )
        }
    }
}

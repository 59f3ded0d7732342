/*
 * Preview content that draws a StickyTabRow with three fixed tab names and a selection callback
 * that does nothing, using the composer it receives.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.runtime.ComposerKt

internal class PreviewCustomTabsContent(private val changed: Int) :
    Function2<androidx.compose.runtime.d, Int, Unit> {
    override fun invoke(composer: androidx.compose.runtime.d, i: Int) {
        val restartChanged = changed or 1
        val compose = composer.h(403900762)
        if (restartChanged == 0 && compose.i()) {
            compose.C()
        } else {
            ComposerKt.a
            StickyTabRow(
                modifier = com.google.android.play.core.appupdate.d.p0(androidx.compose.ui.d.b0, 0.0f, 0.0f, 0.0f, 18.0f, 7),
                tabNames = listOf("All Sticky", "Recent", "popular"),
                onTabSelected = PreviewTabSelectionNoOp,
                composer = compose,
                changed = 390
            )
        }
        val composeVar = compose.V()
        if (composeVar != null) {
            // When V() returns non-null, its d field gets a new instance built with
            // restartChanged, which has bit 0 set, so a rerun draws the same preview.
            composeVar.d = PreviewCustomTabsContent(restartChanged)
        }
    }
}

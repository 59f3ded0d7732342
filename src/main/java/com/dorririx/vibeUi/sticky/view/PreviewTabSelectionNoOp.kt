/*
 * Selection callback for previews; it ignores the tab index it receives.
 */
package com.dorririx.vibeUi.sticky.view

internal object PreviewTabSelectionNoOp:(Int) -> Unit{
    override fun invoke(index: Int) = Unit
}

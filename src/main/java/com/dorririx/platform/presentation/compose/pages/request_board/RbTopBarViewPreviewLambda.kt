/*
 * Preview entry point that hands all rendering to RbTopBarPreviewContent.
 */
package com.dorririx.platform.presentation.compose.pages.request_board

import androidx.compose.runtime.Composable

@Composable
private fun RbTopBarViewPreview() {
    RbTopBarPreviewContent()
}

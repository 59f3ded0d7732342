/*
 * Preview with null details, so it draws only the empty padded header row.
 */
package com.dorririx.platform.explore.compose.organisms

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun ChannelHeaderComposablePreview() {
    ChannelHeaderComposable(null)
}

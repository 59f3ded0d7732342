/*
 * Shows a section header title as white, full-width text inset 16 dp on each side, plus a preview
 * that passes null so the placeholder text is visible.
 */
package com.dorririx.platform.explore.compose.organisms

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dorririx.lib_explore_live_api.data.SectionHeaderDetails
import com.dorririx.platform.explore.compose.atoms.TextAtom

/**
 * Composable for explore screen header
 * SimpleHeaderComposable
 * @param headerDetails
 */
@Composable
fun SimpleHeaderComposable(
    headerDetails: SectionHeaderDetails?,
) {
    // If headerDetails or its title is null, the literal placeholder text is shown instead, so a
    // null never leaves the header without text.
    TextAtom(
        headerDetails?.title ?: "Header Goes Here",
        Color.White,
        FontFamily.Default,
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        false,
    )
}

@Preview(device = Devices.PIXEL, name = "Simple top bar preview")
@Composable
fun SimpleHeaderComposablePreview() {
    SimpleHeaderComposable(
        headerDetails = null
    )
}
